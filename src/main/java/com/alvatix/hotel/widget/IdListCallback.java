/*
 * Handles the ID list for a first load that loadIfEmpty starts. On success it stores the parsed
 * IDs, resets to page 0 and chains a Deallistrequest for that page, whose result goes to
 * IdListDealCallback. If there are no IDs for page 0, it clears the items and shows the empty
 * view. An error that has a message is shown as a toast; the handler then stops the pull header,
 * hides loading and shows the error view only when no deals are displayed.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.https.ListStringParser;
import com.alvatix.hotel.util.IdListUtils;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class IdListCallback extends ListStringParser {
	final DealListView owner;
	IdListCallback(DealListView owner) {
		this.owner = owner;
	}

	@Override
	public final void showLoading() {
		owner.loadingView.setVisibility(View.VISIBLE);
    }
	
	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		// Does nothing when there is no exception or the exception has no message; in that case
		// the loading view stays as it was.
		if (e == null || (e != null && e.getMessage() == null)) {
        	return;
        }
		ToastHelper.getInstance(owner.context).showMessage(e.getMessage());
		owner.listView.onRefreshComplete();
		owner.loadingView.setVisibility(View.GONE);
		if (owner.dealItems == null || (owner.dealItems != null && owner.dealItems.size() == 0)) {
			owner.errorView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public final void onSuccess(Object data) {
		// dealIds is replaced even when the parse yields null; the check below then takes the
		// empty branch.
		owner.dealIds = IdListUtils.parseIdList((String) data);
		if (owner.dealRequest == null) {
             owner.dealRequest = new Deallistrequest(owner.context);
        } else {
        	owner.dealRequest.init(owner.context);
        }
        owner.pageIndex = 0;
        if (owner.dealIds == null
        		|| IdListUtils.pageIds(owner.pageIndex, owner.cityId, owner.dealIds) == null) {
        	owner.dealItems.clear();
        	owner.adapter.notifyDataSetChanged();
        	owner.emptyView.setVisibility(View.VISIBLE);
        	owner.loadingView.setVisibility(View.GONE);
        	return;
        }
        // Page 0 is passed directly; pageIndex was just reset to the same value.
        owner.dealRequest.addByDealIdsParams(IdListUtils.pageIds(0, owner.cityId, owner.dealIds), owner.keyword, owner.sortType, owner.sortMode, owner.nearbyOnly);
        owner.dealRequest.request(new IdListDealCallback(this));

	}
	@Override
	public final void dismissLoading() {
		// Schedules IdListStopRefreshRunnable on the list 2 s later, then runs the parent's
		// dismissLoading.
		owner.listView.postDelayed(new IdListStopRefreshRunnable(this), 2000);
		super.dismissLoading();
	}
}
