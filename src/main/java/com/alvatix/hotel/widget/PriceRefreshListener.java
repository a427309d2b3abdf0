/*
 * Passes a pull-down on the price list to the tab's inherited refresh, which reloads the ID list
 * from page 0.
 */
package com.alvatix.hotel.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PriceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final PriceDealListView owner;

	PriceRefreshListener(PriceDealListView owner) {
		this.owner = owner;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> listView) {
		owner.refresh();
	}
}
