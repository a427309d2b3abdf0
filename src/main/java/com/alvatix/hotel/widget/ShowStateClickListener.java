/*
 * Starts a SlideAnimation on the owner's hiddenContainer for the MyDeals stored as the clicked
 * view's tag. The show state is only toggled once the animation ends.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.hotel.db.model.MyDeals;

final class ShowStateClickListener implements View.OnClickListener {

	final DealKeyView owner;

	ShowStateClickListener(DealKeyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		MyDeals deals = (MyDeals) v.getTag();

		// A new listener per click carries this click's deal, so the deal read from the tag is the
		// one toggled at the end.
		ShowStateAnimationListener listener = new ShowStateAnimationListener(
				this, deals);
		SlideAnimation slideAnimation = new SlideAnimation(owner.hiddenContainer);
		slideAnimation.setAnimationListener(listener);
		owner.hiddenContainer.startAnimation(slideAnimation);

	}
}
