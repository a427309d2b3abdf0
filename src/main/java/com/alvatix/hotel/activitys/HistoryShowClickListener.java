/*
 * Click handler that shows SearchHotelActivity's search history list, whichever view was clicked.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class HistoryShowClickListener implements View.OnClickListener {
	final SearchHotelActivity activity;

	HistoryShowClickListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showHistoryList(true);
	}
}
