package com.alvatix.hotel.activitys;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.alvatix.hotel.EXApplication;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchHotelActivity activity;

	HistoryItemClickListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAnonymousAdapterView,
			View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
		// The keyboard is hidden and a back key is sent before the choice is acted on.
		this.activity.hideInput();
		this.activity.sendBackKeyEvent();
		// Every row except the last is a saved query, which is copied into the search box and
		// searched.
		if (paramAnonymousInt != -1 + this.activity.mHistoryAdapter.getCount()) {
			String str2 = this.activity.mHistoryAdapter.getItem(paramAnonymousInt);
			activity.searchTextView.setText(str2);
			activity.search(str2);
		} else {
			// the last entry clears the search history
			SharedPreferences.Editor localObject = EXApplication.getInstance().sharedPreferences.edit();
			localObject.remove("searchhotel_cache");
			// The cache entry is removed before the list is hidden.
			localObject.commit();
			this.activity.showHistoryList(false);
		}
	}
}
