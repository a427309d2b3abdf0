/*
 * Handles the ID list returned by a pull-to-refresh. On success it hides the error view, stores
 * the IDs, resets pageIndex and requests page 0 of deals for RefreshDealsCallback. If there are no
 * IDs for page 0, it clears the list and shows the empty view 2 s later. On failure it stops the
 * pull header after 2 s, hides loading, shows the message as a toast and shows the error view when
 * no deals are on screen.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.Deallistrequest;
import com.alvatix.hotel.https.ListStringParser;
import com.alvatix.hotel.util.IdListUtils;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class RefreshPageCallback extends ListStringParser {
	final DealListView owner;

	RefreshPageCallback(DealListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		owner.listView.postDelayed(new StopRefreshRunnable(this), 2000);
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
		// Makes the same page 0 check as IdListCallback, but on a fresh parse of the response
		// data.
		if (IdListUtils.parseIdList((String) data) == null
				|| IdListUtils.pageIds(0, owner.cityId,
						IdListUtils.parseIdList((String) data)) == null) {
			owner.dealItems.clear();
			owner.adapter.notifyDataSetChanged();
			// ShowEmptyRunnable ends the pull header and shows the empty view 2 s later.
			owner.listView.postDelayed(new ShowEmptyRunnable(this), 2000);
		} else {
			owner.dealRequest.addByDealIdsParams(
					IdListUtils.pageIds(0, owner.cityId,
							IdListUtils.parseIdList((String) data)),
					owner.keyword, owner.sortType, owner.sortMode,
					owner.nearbyOnly);
			owner.dealRequest.request(new RefreshDealsCallback(this));
		}
	}
}
