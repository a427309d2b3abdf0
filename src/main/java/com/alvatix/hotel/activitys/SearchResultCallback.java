/*
 * Drives the hotel search screen through one request. onStart shows the address tip. onJsonResult
 * shows the error, and onSuccess shows the results or a no-result message, with each of these two
 * hiding the tip again. onFinish hides the search history list.
 */
package com.alvatix.hotel.activitys;

import java.util.List;

import org.json.JSONObject;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.R;
import com.alvatix.hotel.https.SearchDealListParser;
import com.alvatix.hotel.util.ToastHelper;

final class SearchResultCallback extends SearchDealListParser {
	final SearchHotelActivity activity;

	SearchResultCallback(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onStart() {
		activity.findViewById(R.id.addr_tips).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject jsonobject) {
		activity.findViewById(R.id.addr_tips).setVisibility(View.GONE);
		this.activity.SearchResultlistview.setVisibility(View.GONE);
		this.activity.mErrorTextView.setVisibility(View.VISIBLE);
		// The same error message appears inline and as a toast.
		this.activity.mErrorTextView.setText(e.getMessage());
		ToastHelper.getInstance(this.activity.getApplicationContext()).showMessage(e.getMessage());
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.findViewById(R.id.addr_tips).setVisibility(View.GONE);
		// Both null and an empty list show the no-result text in place of the list.
		if (obj == null || ((List) obj).size() <= 0) {
			this.activity.SearchResultlistview.setVisibility(View.GONE);
			this.activity.mErrorTextView.setVisibility(View.VISIBLE);
			this.activity.mErrorTextView.setText(activity.getString(
					R.string.search_no_result));
		} else {
			this.activity.SearchResultlistview.setVisibility(View.VISIBLE);
			this.activity.mErrorTextView.setVisibility(View.GONE);
			// The activity keeps its own reference to the results, and notifyDataSetChanged makes
			// the list redraw from the adapter.
			this.activity.searchResults = (List) obj;
			this.activity.searchResultAdapter.setItems(this.activity.searchResults);
			this.activity.searchResultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onFinish() {
		this.activity.showHistoryList(false);
	}
}
