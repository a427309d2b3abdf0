/*
 * When the slide animation ends, flips the deal's show state between 0 and 1. It then posts the
 * new value to the owner DealKeyView's handler, which applies it.
 */
package com.alvatix.hotel.widget;

import android.os.Bundle;
import android.os.Message;
import android.view.animation.Animation;

import com.alvatix.hotel.db.model.MyDeals;

final class ShowStateAnimationListener implements Animation.AnimationListener {

	final ShowStateClickListener owner;

	private final MyDeals deals;

	ShowStateAnimationListener(ShowStateClickListener owner, MyDeals deals) {
		this.owner = owner;
		this.deals = deals;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Any value other than 0 becomes 0, so 0 becomes 1 and 1 becomes 0.
		if (deals.getShowState() == 0) {
			deals.setShowState(1);
		} else {
			deals.setShowState(0);
		}
		// Posting through the handler means the state is applied in its handleMessage rather than
		// inside this animation callback.
		Message msg = owner.owner.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("state", deals.getShowState());
		msg.setData(b);
		msg.sendToTarget();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
