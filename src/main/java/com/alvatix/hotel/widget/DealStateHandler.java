/*
 * Receives the expand state posted after the slide animation and applies it to the owner
 * DealKeyView through setExpandState.
 */
package com.alvatix.hotel.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/*
 * 张开收缩是用动画实现的,当动画结束的时候,调用此Handler来改变状态
 */
final class DealStateHandler extends Handler {

	final DealKeyView owner;

	DealStateHandler(DealKeyView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		// A message with no "state" entry yields 0 from getInt.
		int flag = b.getInt("state");
		owner.setExpandState(flag);
	}
}
