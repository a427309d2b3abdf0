/*
 * Sales-volume tab of the deal list: sortType 2 on the ListViewPrice list, with a local cache.
 * loadLocalDeals reads saved deals through the ORMLite DAO, ordered by the solds column in
 * descending order, shows them at once and then refreshes from the server. With nothing cached it
 * falls back to loadIfEmpty. refresh and loadIfEmpty are overridden to send sort type 2 and to
 * pass results to SaleVolumeIdCallback and LocalDealsCallback.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.dao.Dao;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.SearchResultAdapter;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.https.DeallistIdrequest;
import com.alvatix.hotel.util.Formats;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;

public final class SaleVolumeDealListView extends DealListView {

	public String subItemViewTag = "SubItemView_SaleVolume";
	/**
	 * Looked up on the first loadLocalDeals call and kept for later calls.
	 */
	Dao<SearchDealItem, Integer> dealDao = null;
	
	public SaleVolumeDealListView(Context context, View rootView, int cityId,
			AdapterView.OnItemClickListener clickListener, View emptyView,
			View loadingView, View errorView) {
		super();
        this.sortType = 2;
        this.itemClickListener = clickListener;
        
        this.context = context;
        this.cityId = cityId;
        this.emptyView = emptyView;
        this.parentView = rootView;
        this.loadingView = loadingView;
        this.errorView = errorView;
	}

	@Override
	public final void initView() {
		if (adapter == null) {
            // Unlike the other tabs, this adapter gets the context passed in, not the application
            // context.
            adapter = new SearchResultAdapter(context, dealItems, this);
        }
        listView = (PullToRefreshListView) parentView.findViewById(R.id.ListViewPrice);
        Formats.configurePullToRefresh(listView);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        
        listView.getRefreshableView().setOnTouchListener(touchListener);
        listView.setOnLastItemVisibleListener(new SaleVolumeLoadMoreListener(this));
        if (getBottomBar() != null) {
            animateBottomBar();
        }
        listView.setOnRefreshListener(new SaleVolumeRefreshListener(this));
	}
	
	@Override
	public final void refresh() {
		if (idRequest == null) {
    		idRequest = new DeallistIdrequest(context);
    	} else {
    		idRequest.init(context);
    	}
		if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
		MobclickAgent.onEvent(context, "hlist_oprt", "refresh");
		loadingView.setVisibility(View.GONE);
		// Passes 2 directly rather than sortType; the two agree while sortType keeps its
		// constructor value.
		idRequest.addListParams(2, keyword, sortMode, nearbyOnly);
		idRequest.request(new SaleVolumeIdCallback(this));
	}
	
	@Override
	public final void loadIfEmpty() {
		// Same rule as the base class: return while dealIds has IDs; a null or empty list starts a
		// fetch.
		if (dealIds != null && (dealIds == null || dealIds.size() != 0)) {
    		return;
    	}
    	if (idRequest == null) {
    		idRequest = new DeallistIdrequest(context);
        } else {
        	idRequest.init(context);
        }
    	idRequest.addListParams(2, keyword, sortMode, nearbyOnly);
    	// Results go to LocalDealsCallback, not IdListCallback.
    	idRequest.request(new LocalDealsCallback(this));
	}
	
	public final void loadLocalDeals() {
        if (dealDao == null) {
            try {
                // initInstance must run before getHelper. A SQLException is only printed and
                // leaves dealDao null.
                DatabaseManager.initInstance(context);
                dealDao = DatabaseManager.getHelper().getAllSearchDealDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        try {
            // orderBy with false sorts solds in descending order, so the best sellers come first.
            // If the query throws, the error is printed and the previous dealItems are kept.
            dealItems = dealDao.queryBuilder().orderBy("solds", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // When cached rows exist, it shows them, marks the list loaded and then refreshes. When
        // there are none, it requests IDs only if none are held.
        if (dealItems != null && dealItems.size() > 0) {
            // adapter must already exist, so initView has to run before this method.
            adapter.setItems(dealItems);
            adapter.notifyDataSetChanged();
            markListLoaded();
            // show the cached deals, then refresh them from the server
            refresh();
        } else {
            loadIfEmpty();
        }
    }
	

}
