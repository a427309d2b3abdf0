package com.alvatix.hotel.activitys;

import android.view.View;

final class HistoryFocusListener implements View.OnFocusChangeListener {
	final SearchHotelActivity activity;

	HistoryFocusListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onFocusChange(View paramAnonymousView,
			boolean paramAnonymousBoolean) {
		this.activity.showHistoryList(paramAnonymousBoolean);
	}
}
