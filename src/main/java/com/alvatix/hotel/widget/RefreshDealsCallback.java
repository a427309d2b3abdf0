/*
 * Handles the first page after a refresh of the DealListView reached through owner.owner. A
 * non-empty DeallistResponse becomes dealItems, updates the adapter keyword and items, and ends
 * the loading and refresh states. A null or empty reply clears the old items and shows the empty
 * view. An HTTP error hides loading, shows the message and stops the header later.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.model.DeallistResponse;
import com.alvatix.hotel.https.DeallistResponseParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

/**
 * handles page 0 after refresh(): replaces the adapter items rather than appending, then stops the
 * refresh header
 */
final class RefreshDealsCallback extends DeallistResponseParser {
	final RefreshPageCallback owner;

	RefreshDealsCallback(RefreshPageCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		// header stops after 2 s; e must be non-null for the toast
		owner.owner.listView.postDelayed(new HideRefreshRunnable(this), 2000);
		// The loading view hides at once, while the refresh header waits for the posted runnable.
		owner.owner.loadingView.setVisibility(View.GONE);
		ToastHelper.getInstance(owner.owner.context).showMessage(e.getMessage());
	}

	@Override
	public final void onSuccess(Object data) {
		// The refresh time is updated before the content check, so an empty reply also counts as a
		// refresh.
		owner.owner.updateRefreshTime();
		if (data != null
				&& data instanceof DeallistResponse
				&& ((DeallistResponse) data).getmDealList().size() > 0) {
			// dealItems now refers to the new page's list, which then becomes the adapter's items.
			owner.owner.dealItems = ((DeallistResponse) data).getmDealList();
			// with filterIndex 0 a non-empty location becomes the adapter keyword, and a missing
			// one clears it only for sortMode 0; a non-zero filterIndex leaves the keyword as it
			// is
			if (((DeallistResponse) data).getLocation() == null
					|| ((DeallistResponse) data).getLocation().length() <= 0
					|| owner.owner.getFilterIndex() != 0) {
				if (owner.owner.sortMode == 0
						&& owner.owner.getFilterIndex() == 0) {
					owner.owner.adapter.setKeyword(null);
				}
			} else {
				// Example: a location of "A" with filterIndex 0 reaches here; with filterIndex 1
				// the first branch runs, and since filterIndex is not 0 the keyword is left alone.
				owner.owner.adapter.setKeyword(((DeallistResponse) data).getLocation());
			}
			owner.owner.adapter.setItems(owner.owner.dealItems);
			owner.owner.listView.onRefreshComplete();
			owner.owner.loadingView.setVisibility(View.GONE);
			owner.owner.adapter.notifyDataSetChanged();
		} else {
			// When dealItems is null there is nothing to clear, but the empty view is still shown
			// and the header stopped.
			if (owner.owner.dealItems != null) {
				owner.owner.dealItems.clear();
				owner.owner.adapter.notifyDataSetChanged();
			}
			owner.owner.emptyView.setVisibility(View.VISIBLE);
			owner.owner.loadingView.setVisibility(View.GONE);
			owner.owner.listView.onRefreshComplete();
			owner.owner.adapter.notifyDataSetChanged();
		}
	}
}
