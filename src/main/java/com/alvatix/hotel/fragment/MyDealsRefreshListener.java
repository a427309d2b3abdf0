/*
 * Handles a pull-to-refresh on the deal list of MyDeals_BaseListFragment by stamping the current
 * time as the last-updated label and asking the fragment for the first page again.
 */
package com.alvatix.hotel.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.alvatix.hotel.util.DateFormatter;

/**
 * 下拉刷新监听回调
 */
final class MyDealsRefreshListener implements OnRefreshListener<ListView> {
    final MyDeals_BaseListFragment fragment;

    MyDealsRefreshListener(MyDeals_BaseListFragment baseListFragment) {
        super();
        fragment = baseListFragment;
    }
    
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    	
    	String label = DateFormatter.formatDate(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
		// The label is set before the request starts, so the refresh header shows the new time
		// while loading.
		pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		
    	// Requests from REQUEST_DATA_START with REQUEST_DATA_LIMIT items.
    	fragment.myDeals(MyDeals_BaseListFragment.REQUEST_DATA_START, MyDeals_BaseListFragment.REQUEST_DATA_LIMIT, true, false);
    }
}
