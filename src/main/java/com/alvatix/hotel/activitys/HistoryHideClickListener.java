/*
 * Click handler that hides SearchHotelActivity's search history list, whichever view was clicked.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class HistoryHideClickListener implements View.OnClickListener {
	final SearchHotelActivity activity;

	HistoryHideClickListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showHistoryList(false);
	}
}
