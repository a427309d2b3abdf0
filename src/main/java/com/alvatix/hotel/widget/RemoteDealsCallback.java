/*
 * Handles the first page of deals requested by LocalDealsCallback for a SaleVolumeDealListView,
 * reached as owner.owner. A non-empty list replaces the view's dealItems, sets the adapter keyword
 * and items, ends the refresh and scrolls to the top, then rebuilds the SearchDealItem table by
 * deleting every row and inserting the new items. An empty list, a null response or a response of
 * another type deletes every cached row, empties the shown list and shows the empty view.
 */
package com.alvatix.hotel.widget;

import android.view.View;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.DeallistResponse;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.https.DeallistResponseParser;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class RemoteDealsCallback extends DeallistResponseParser {

	final LocalDealsCallback owner;

	RemoteDealsCallback(LocalDealsCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onJsonResult(HttpException e, JSONObject responseBody) {
		// With e non-null the second half reduces to a non-null message. Only then does
		// it toast, call listView.onRefreshComplete() and hide loading; otherwise nothing happens.
		if (e != null && (e == null || e.getMessage() != null)){
			ToastHelper.getInstance(owner.owner.context).showMessage(e.getMessage());
			owner.owner.listView.onRefreshComplete();
			owner.owner.loadingView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onSuccess(Object response) {

		if (response != null && response instanceof DeallistResponse) {
			if (((DeallistResponse)response).getmDealList().size() > 0){
				// A successful page hides the error view that LocalDealsCallback.onJsonResult may
				// have shown.
				owner.owner.errorView.setVisibility(View.GONE);
				owner.owner.dealItems = ((DeallistResponse)response).getmDealList();

				// Same keyword rule as the refresh path: filter index 0 with a non-empty location
				// sets it; filter index 0 with sortMode 0 and no location clears it; anything else
				// leaves it unchanged.
				if (((DeallistResponse)response).getLocation() != null && ((DeallistResponse)response).getLocation().length() > 0 && owner.owner.getFilterIndex()==0) {
					owner.owner.adapter.setKeyword(((DeallistResponse)response).getLocation());
				} else if (owner.owner.sortMode == 0 && owner.owner.getFilterIndex()==0 ) {
					owner.owner.adapter.setKeyword(null);
				}

				owner.owner.adapter.setItems(owner.owner.dealItems);

				owner.owner.listView.onRefreshComplete();
				owner.owner.listView.clearFocus();
				// Selecting position 0 on the inner ListView scrolls the new page back to its
				// first item.
				owner.owner.listView.getRefreshableView().setSelection(0);
				owner.owner.adapter.notifyDataSetChanged();

				// The table is rewritten only after the view has been updated; the DAO is created
				// on first use, and a SQLException is only printed.
				if (owner.owner.dealDao == null){
					try {
						DatabaseManager.initInstance(owner.owner.context);
						owner.owner.dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				// Left as an empty list if the query fails, so nothing is deleted then.
				List<SearchDealItem> dealItems = new ArrayList<SearchDealItem>();
				try {
					dealItems = owner.owner.dealDao.queryForAll();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				if (dealItems != null && dealItems.size() > 0){
					for (SearchDealItem item : dealItems){
						try {
							owner.owner.dealDao.delete(item);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
				// Inserts from the response itself, which is the same list now held in dealItems.
				for (SearchDealItem item : ((DeallistResponse)response).getmDealList()){
					try {
						owner.owner.dealDao.create(item);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				if (owner.owner.dealDao == null){
					try {
						DatabaseManager.initInstance(owner.owner.context);
						owner.owner.dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				List<SearchDealItem> dealItems = new ArrayList<SearchDealItem>();
				try {
					// The solds ordering only sets the order in which rows are deleted; every
					// returned row is removed.
					dealItems = owner.owner.dealDao.queryBuilder().orderBy("solds", false).query();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				if (dealItems != null && dealItems.size() > 0){
					for (SearchDealItem item : dealItems){
						try {
							owner.owner.dealDao.delete(item);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
				// dealItems is cleared without a null check, so it must already hold a list here.
				owner.owner.dealItems.clear();
				owner.owner.adapter.notifyDataSetChanged();
				owner.owner.emptyView.setVisibility(View.VISIBLE);

			}
			// Both response branches hide the loading view 300 ms later through
			// SaleVolumeHideLoadingRunnable.
			owner.owner.listView.postDelayed(new SaleVolumeHideLoadingRunnable(this), 300);

		}
		else {
			// Null or other-type response: the same cache wipe and empty view as for an empty
			// list, followed by the delayed loading hide.
			if (owner.owner.dealDao == null){
				try {
					DatabaseManager.initInstance(owner.owner.context);
					owner.owner.dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			List<SearchDealItem> dealItems = new ArrayList<SearchDealItem>();
			try {
				dealItems = owner.owner.dealDao.queryBuilder().orderBy("solds", false).query();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			if (dealItems != null && dealItems.size() > 0){
				for (SearchDealItem item : dealItems){
					try {
						owner.owner.dealDao.delete(item);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			owner.owner.dealItems.clear();
			owner.owner.adapter.notifyDataSetChanged();
			owner.owner.emptyView.setVisibility(View.VISIBLE);
			owner.owner.listView.postDelayed(new SaleVolumeHideLoadingRunnable(this), 300);
		}


	}
}
