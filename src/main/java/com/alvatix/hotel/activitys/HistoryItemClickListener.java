/*
 * Handles taps in the search history list. It first hides the keyboard and sends a back key event,
 * then either reruns the tapped query or clears the stored history.
 */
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
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		this.activity.hideInput();
		this.activity.sendBackKeyEvent();
		// The last adapter position is the clear row; with five rows, positions 0 to 3 are queries
		// and 4 clears.
		if (position != -1 + this.activity.mHistoryAdapter.getCount()) {
			String query = this.activity.mHistoryAdapter.getItem(position);
			activity.searchTextView.setText(query);
			activity.search(query);
		} else {
			// the last entry clears the search history
			SharedPreferences.Editor editor = EXApplication.getInstance().sharedPreferences.edit();
			editor.remove("searchhotel_cache");
			// commit writes synchronously, so the key is removed before the list is hidden.
			editor.commit();
			this.activity.showHistoryList(false);
		}
	}
}
