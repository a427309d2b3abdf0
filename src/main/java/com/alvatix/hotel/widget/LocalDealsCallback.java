/*
 * Receives the id list for a SaleVolumeDealListView, parses it, and requests the first page of
 * deals for those ids, with RemoteDealsCallback handling the result. onStart shows the loading
 * view; on error a toast appears, and the error view is shown only when no deals are displayed
 * yet.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.https.ListStringParser;
import com.alvatix.hotel.util.IdListUtils;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class LocalDealsCallback extends ListStringParser {

	final SaleVolumeDealListView owner;

	LocalDealsCallback(SaleVolumeDealListView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onJsonResult(HttpException e, JSONObject responseBody) {
		// e is used without a null check, so this path needs a non-null HttpException.
		ToastHelper.getInstance(owner.context).showMessage(e.getMessage());
		owner.loadingView.setVisibility(View.GONE);
		if (owner.dealItems==null || owner.dealItems!=null && owner.dealItems.size()==0) {
			owner.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(Object response) {
		owner.dealIds = IdListUtils.parseIdList((String)response);
	
		//获取团购信息
		if (owner.dealRequest == null) {
			owner.dealRequest = new Deallistrequest(owner.context);
		} else {
			Deallistrequest.init(owner.context);
		}

		// Each new id list restarts paging at page 0.
		owner.pageIndex = 0;
		// pageIds is called twice with the same page, cityId and ids: once to test for null and
		// once for the request. A null result means there is nothing to request, which clears the
		// list and shows the empty view.
		if (owner.dealIds!=null && IdListUtils.pageIds(owner.pageIndex, owner.cityId, owner.dealIds) != null) {
			owner.dealRequest.addByDealIdsParams(IdListUtils.pageIds(owner.pageIndex, owner.cityId, owner.dealIds), owner.keyword, owner.sortType, owner.sortMode, owner.nearbyOnly);
			owner.dealRequest.request(new RemoteDealsCallback(this));

		} else {
			// dealItems is cleared without a null check, so it must already hold a list here.
			owner.dealItems.clear();
			owner.loadingView.setVisibility(View.GONE);
			owner.adapter.notifyDataSetChanged();
			owner.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
