/*
 * Ends the refresh of SaleVolumeIdCallback's dealListView and then shows its emptyView;
 * loadingView and the adapter are left alone.
 */
package com.alvatix.hotel.widget;

import android.view.View;

/**
 * Calls listView.onRefreshComplete() first and then shows the empty view of the owner's list.
 */
final class SaleVolumeShowEmptyRunnable implements Runnable{

	private final SaleVolumeIdCallback owner;

	SaleVolumeShowEmptyRunnable(SaleVolumeIdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dealListView.listView.onRefreshComplete();
		owner.dealListView.emptyView.setVisibility(View.VISIBLE);
	}

}
