/*
 * Passes a pull-down on the distance list to the tab's inherited refresh, which reloads the ID
 * list and starts again from page 0.
 */
package com.alvatix.hotel.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DistanceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final DistanceDealListView owner;
	DistanceRefreshListener(DistanceDealListView owner) {
		this.owner =owner;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> listView) {
		owner.refresh();
	}
	
}
