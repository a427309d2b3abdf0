/*
 * Stores the raw screen position of each touch-down on a deal list. On a move it updates that
 * position, except when the adapter holds a list of fewer than 10 items. It always returns false,
 * so the list still handles its own scrolling and clicks.
 */
package com.alvatix.hotel.widget;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener{
	final DealListView owner;
	int downX, downY;
	ListTouchListener(DealListView owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (owner.adapter != null && owner.adapter.getItems() != null
					&& owner.adapter.getItems().size() < 10) {
				break;
			}
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		}
		return false;
	}
}
