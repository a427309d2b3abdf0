/*
 * Price-sorted tab of the deal list. It sets sortType 0 and connects the ListViewDefault list to
 * the adapter, the item click listener, the shared touch listener and its own load-more and
 * refresh listeners. Refreshing and paging use the inherited DealListView methods.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvatix.hotel.R;
import com.alvatix.hotel.adapter.SearchResultAdapter;
import com.alvatix.hotel.util.Formats;

public final class PriceDealListView extends DealListView {
	public String subItemViewTag = "SubItemView_Price";
	
	public PriceDealListView(Context context, View rootView, int cityId,
			AdapterView.OnItemClickListener clickListener, View emptyView,
			View loadingView, View errorView) {
		super();
		this.itemClickListener = clickListener;
		this.context = context;
		this.cityId = cityId;
		// Every ID and page request from this tab sends sort type 0.
		this.sortType = 0;

		this.emptyView = emptyView;
		this.parentView = rootView;
		this.loadingView = loadingView;
		this.errorView = errorView;
	}

	@Override
	public final void initView() {
		if (adapter == null) {
			// Created only once, with the application context, so running initView again keeps the
			// same adapter.
			adapter = new SearchResultAdapter(context.getApplicationContext(), dealItems, this);
		}
		listView = (PullToRefreshListView) parentView.findViewById(R.id.ListViewDefault);
		Formats.configurePullToRefresh(listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.getRefreshableView().setOnTouchListener(touchListener);
		if (getBottomBar() != null) {
	           animateBottomBar();
	    }
		listView.setOnLastItemVisibleListener(new PriceLoadMoreListener(this));
		listView.setOnRefreshListener(new PriceRefreshListener(this));
	}
	

}
