/*
 * Receives the first page of deals that IdListCallback requested and puts it on screen. A
 * DeallistResponse with deals replaces dealItems, sets or clears the adapter's location keyword,
 * scrolls to the top and redraws. Any other result clears the items and shows the empty view. Both
 * paths hide the loading view 300 ms later. The DealListView is reached through owner.owner.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.model.DeallistResponse;
import com.alvatix.hotel.https.DeallistResponseParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class IdListDealCallback extends DeallistResponseParser {
	final IdListCallback owner;

	IdListDealCallback(IdListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		if (e == null || (e != null && e.getMessage() == null)) {
			return;
		}
		ToastHelper.getInstance(owner.owner.context).showMessage(e.getMessage());
		owner.owner.loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(Object data) {
		// Null data, another type or an empty deal list all go to the empty branch.
		if (data != null && data instanceof DeallistResponse && ((DeallistResponse) data).getmDealList().size() > 0) {
			owner.owner.errorView.setVisibility(View.GONE);
			owner.owner.dealItems = ((DeallistResponse) data).getmDealList();
			// The location text becomes the keyword only when it is non-empty and filter 0 is
			// selected. Otherwise the keyword is cleared only for sort mode 0 with filter 0; with
			// filter 2, for example, the previous keyword stays.
			if (((DeallistResponse) data).getLocation() == null
					|| ((DeallistResponse) data).getLocation().length() <= 0
					|| owner.owner.getFilterIndex() != 0) {
				if (owner.owner.sortMode == 0
						&& owner.owner.getFilterIndex() == 0) {
					owner.owner.adapter.setKeyword(null);
				}
			} else {
				owner.owner.adapter.setKeyword(((DeallistResponse) data).getLocation());
			}
			owner.owner.adapter.setItems(owner.owner.dealItems);

			owner.owner.listView.clearFocus();
			// Selecting row 0 scrolls the new results back to the top.
			owner.owner.listView.getRefreshableView().setSelection(0);
			owner.owner.adapter.notifyDataSetChanged();
		} else {
			if (owner.owner.dealItems != null) {
                 owner.owner.dealItems.clear();
            }
            owner.owner.emptyView.setVisibility(View.VISIBLE);
            owner.owner.adapter.notifyDataSetChanged();
		}
		owner.owner.listView.postDelayed(new HideLoadingRunnable(this), 300);
	}

	@Override
	public final void dismissLoading() {
		// Only schedules IdListDealStopRefreshRunnable 2 s later; the parent's dismissLoading is
		// not called.
		owner.owner.listView.postDelayed(new IdListDealStopRefreshRunnable(this), 2000);
	}
}
