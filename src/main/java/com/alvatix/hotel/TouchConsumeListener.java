/*
 * Touch listener for MainActivity. Because onTouch returns true, the view it is set on skips its
 * own onTouchEvent handling.
 */
package com.alvatix.hotel;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
	final MainActivity activity;

	TouchConsumeListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	// Consumes every touch event.
	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		return true;
	}
}
