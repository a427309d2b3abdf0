/*
 * Asks the deals list fragment to load its next page whenever the pull-to-refresh list reports
 * that its last item is visible.
 */
package com.alvatix.hotel.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 
 * 加载更多
 * 
 */
final class LoadMoreRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final MyDeals_BaseListFragment fragment;

	LoadMoreRefreshListener(MyDeals_BaseListFragment mydeals_baselistfragment) {
		super();
		fragment = mydeals_baselistfragment;
	}

	@Override
	public void onLastItemVisible() {
		fragment.loadMoreDeal();
	}

}
