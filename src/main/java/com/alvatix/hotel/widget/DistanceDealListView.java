/*
 * Distance-sorted tab of the deal list. It sets sortType 1 and connects the ListViewDistance
 * pull-to-refresh list to the adapter, the item click listener and the shared touch listener.
 * Pulling down runs the inherited refresh, and reaching the last row runs loadNextPage, through
 * DistanceRefreshListener and DistanceLoadMoreListener.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.SearchResultAdapter;
import com.alvatix.hotel.util.Formats;

public final class DistanceDealListView extends DealListView {

	public String subItemViewTag = "SubItemView_Distance";
	
	public DistanceDealListView(Context context, View rootView, int cityId,
			AdapterView.OnItemClickListener clickListener, View emptyView,
			View loadingView, View errorView) {
		super();
		this.itemClickListener = clickListener;
		this.context = context;
        this.cityId = cityId;
        // Every ID and page request from this tab sends sort type 1.
        this.sortType = 1;
        
        this.emptyView = emptyView;
        this.parentView = rootView;
        this.loadingView = loadingView;
        this.errorView = errorView;
	}

	@Override
	public final void initView() {
		if (adapter == null) {
            // Created only on the first initView, with the application context, so later calls
            // keep the same adapter.
            adapter = new SearchResultAdapter(context.getApplicationContext(), dealItems, this);
        }
        listView = (PullToRefreshListView) parentView.findViewById(R.id.ListViewDistance);
        Formats.configurePullToRefresh(listView);
        listView.setOnItemClickListener(itemClickListener);
        listView.getRefreshableView().setOnTouchListener(touchListener);
        listView.setAdapter(adapter);
        if (getBottomBar() != null) {
           animateBottomBar();
        }
        listView.setOnRefreshListener(new DistanceRefreshListener(this));
        listView.setOnLastItemVisibleListener(new DistanceLoadMoreListener(this));
	}
    
	

}
