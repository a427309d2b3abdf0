/*
 * Handles the sales-volume tab's refreshed ID list. On success it hides the error view, stores the
 * IDs and resets to page 0. If page 0 has IDs, it requests those deals for
 * DealListRefreshCallback; otherwise it clears the list and posts SaleVolumeShowEmptyRunnable
 * after 2 s. On failure it posts SaleVolumeStopRefreshRunnable after 2 s, hides loading, shows the
 * message as a toast and shows the error view when no deals are displayed.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.https.ListStringParser;
import com.alvatix.hotel.util.IdListUtils;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class SaleVolumeIdCallback extends ListStringParser {
	final SaleVolumeDealListView owner;
	/**
	 * Points to the same object as owner; both come from the constructor argument.
	 */
	final SaleVolumeDealListView dealListView;

	SaleVolumeIdCallback(SaleVolumeDealListView owner) {
		this.owner = owner;
		this.dealListView = owner;
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		owner.listView.postDelayed(new SaleVolumeStopRefreshRunnable(this), 2000);
        owner.loadingView.setVisibility(View.GONE);
        ToastHelper.getInstance(owner.context).showMessage(e.getMessage());
        if (owner.dealItems == null || (owner.dealItems != null && owner.dealItems.size() == 0)) {
            owner.errorView.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public final void onSuccess(Object data) {
		owner.errorView.setVisibility(View.GONE);
        owner.dealIds = IdListUtils.parseIdList((String) data);
        owner.pageIndex = 0;
        if (owner.dealRequest == null) {
             owner.dealRequest = new Deallistrequest(owner.context);
        } else {
        	owner.dealRequest.init(owner.context);
        }
        if (IdListUtils.parseIdList((String) data) != null && IdListUtils.pageIds(0, owner.cityId, IdListUtils.parseIdList((String) data)) != null) {
        	// Sends owner.sortType, while the ID request used a fixed 2; the two match while
        	// sortType is 2.
        	owner.dealRequest.addByDealIdsParams(IdListUtils.pageIds(0, owner.cityId, IdListUtils.parseIdList((String) data)), owner.keyword, owner.sortType, owner.sortMode, owner.nearbyOnly);
            owner.dealRequest.request(new DealListRefreshCallback(this));
        } else {
        	owner.dealItems.clear();
            owner.adapter.notifyDataSetChanged();
            owner.listView.postDelayed(new SaleVolumeShowEmptyRunnable(this), 2000);
        }
	}
}
