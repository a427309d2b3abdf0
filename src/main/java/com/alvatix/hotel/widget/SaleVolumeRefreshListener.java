/*
 * Passes a pull-down on the sales-volume list to the tab's overriding refresh, which requests IDs
 * with sort type 2.
 */
package com.alvatix.hotel.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SaleVolumeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SaleVolumeDealListView owner;

	SaleVolumeRefreshListener(SaleVolumeDealListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> listView) {
		owner.refresh();
	}
}
