package com.alvatix.hotel.fragment;

import com.handmark.pulltorefresh.library.h;

/**
 * 
 * 加载更多
 * 
 */
final class LoadMoreRefreshListener implements h {

	final MyDeals_BaseListFragment fragment;

	LoadMoreRefreshListener(MyDeals_BaseListFragment mydeals_baselistfragment) {
		super();
		fragment = mydeals_baselistfragment;
	}

	@Override
	public void a() {
		fragment.loadMoreDeal();
	}

}
