/*
 * Handles the response of a deal-list refresh for the list view held by SaleVolumeIdCallback,
 * keeping a local SearchDealItem table in step with what the server returned. A non-empty list
 * replaces the view's dealItems, empties the table row by row, inserts the new items, sets the
 * adapter keyword and items, then ends the refresh and hides the loading view. An empty list, a
 * null response or a response of another type empties the table and the shown list and reveals the
 * empty view.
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

final class DealListRefreshCallback extends DeallistResponseParser {

    /**
     * owner.dealListView supplies every view, adapter, DAO and list this callback touches.
     */
    final SaleVolumeIdCallback owner;

    DealListRefreshCallback(SaleVolumeIdCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // The refresh time and listLoaded = false are set before the response is checked, so they
        // change on every success, even an empty one.
        owner.dealListView.updateRefreshTime();
        owner.dealListView.listLoaded = false;
        if (response != null && response instanceof DeallistResponse) {
            if (((DeallistResponse)response).getmDealList().size() > 0) {
                owner.dealListView.dealItems = ((DeallistResponse)response).getmDealList();
                // The DAO is created on first use and cached on the view; a SQLException during
                // creation is only printed.
                if (owner.dealListView.dealDao == null){
                    try {
                        DatabaseManager.initInstance(owner.dealListView.context);
                        owner.dealListView.dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Starts as an empty list so a failed query leaves nothing to delete.
                List<SearchDealItem> dealItems = new ArrayList<SearchDealItem>();
                try {
                    dealItems = owner.dealListView.dealDao.queryForAll();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                // Rows are deleted one at a time; a failing delete is printed and the loop goes on
                // with the rest.
                if (dealItems != null && dealItems.size() > 0){
                    for (SearchDealItem item : dealItems){
                        try {
                            owner.dealListView.dealDao.delete(item);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // New items are inserted only after the old rows are gone, so the table ends up
                // holding this response's list, minus any insert that failed.
                for (SearchDealItem item : owner.dealListView.dealItems){
                    try {
                        owner.dealListView.dealDao.create(item);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }


                // A non-empty location becomes the adapter keyword only for filter index 0;
                // otherwise the keyword is cleared only when sortMode is also 0. In every other
                // case, for example filter index 1, the previous keyword stays.
                if (((DeallistResponse)response).getLocation() != null && ((DeallistResponse)response).getLocation().length() > 0 && owner.dealListView.getFilterIndex()==0) {
                    owner.dealListView.adapter.setKeyword(((DeallistResponse)response).getLocation());
                } else if (owner.dealListView.sortMode == 0 && owner.dealListView.getFilterIndex()==0 ) {
                    owner.dealListView.adapter.setKeyword(null);
                }

                owner.dealListView.adapter.setItems(owner.dealListView.dealItems);
                // The refresh indicator is ended only in this branch; the empty and other-type
                // branches leave it as it is.
                owner.dealListView.listView.onRefreshComplete();
                owner.dealListView.loadingView.setVisibility(View.GONE);
                owner.dealListView.adapter.notifyDataSetChanged();
            }
            else {
                // Empty list: the cache is emptied the same way, but nothing is inserted.
                if (owner.dealListView.dealDao == null){
                    try {
                        DatabaseManager.initInstance(owner.dealListView.context);
                        owner.dealListView.dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                List<SearchDealItem> dealItems = new ArrayList<SearchDealItem>();
                try {
                    dealItems = owner.dealListView.dealDao.queryForAll();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                if (dealItems != null && dealItems.size() > 0){
                    for (SearchDealItem item : dealItems){
                        try {
                            owner.dealListView.dealDao.delete(item);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // dealItems can be null before any list has been loaded, hence the check.
                if (owner.dealListView.dealItems != null) {
                    owner.dealListView.dealItems.clear();
                    owner.dealListView.adapter.notifyDataSetChanged();
                }

                // The empty view is shown even when the list was already empty.
                owner.dealListView.emptyView.setVisibility(View.VISIBLE);
                owner.dealListView.loadingView.setVisibility(View.GONE);
                owner.dealListView.adapter.notifyDataSetChanged();
            }

        }
        else {
            // A null response, or one of another type, is handled exactly like an empty list.
            if (owner.dealListView.dealDao == null){
                try {
                    DatabaseManager.initInstance(owner.dealListView.context);
                    owner.dealListView.dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            List<SearchDealItem> dealItems = new ArrayList<SearchDealItem>();
            try {
                dealItems = owner.dealListView.dealDao.queryForAll();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            if (dealItems != null && dealItems.size() > 0){
                for (SearchDealItem item : dealItems){
                    try {
                        owner.dealListView.dealDao.delete(item);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (owner.dealListView.dealItems != null) {
                owner.dealListView.dealItems.clear();
                owner.dealListView.adapter.notifyDataSetChanged();
            }
            owner.dealListView.emptyView.setVisibility(View.VISIBLE);
            owner.dealListView.loadingView.setVisibility(View.GONE);
            owner.dealListView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onJsonResult(HttpException e, JSONObject responseBody) {
        // On error, listView.onRefreshComplete() runs after 2000 ms, while the loading view hides at once.
        owner.dealListView.listView.postDelayed(new DelayedStopRefresh(this), 2000);

        owner.dealListView.loadingView.setVisibility(View.GONE);
        // e is used without a null check, so this callback needs a non-null
        // HttpException.
        ToastHelper.getInstance(owner.dealListView.context).showMessage(e.getMessage());
    }

}
