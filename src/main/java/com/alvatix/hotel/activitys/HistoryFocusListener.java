/*
 * Shows SearchHotelActivity's search history list while the watched view has focus and hides it
 * when focus leaves.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class HistoryFocusListener implements View.OnFocusChangeListener {
	final SearchHotelActivity activity;

	HistoryFocusListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onFocusChange(View v,
			boolean hasFocus) {
		this.activity.showHistoryList(hasFocus);
	}
}
