/*
 * Ends the pull-to-refresh state of SaleVolumeIdCallback's list and, unlike
 * SaleVolumeShowEmptyRunnable, leaves the empty and loading views unchanged.
 */
package com.alvatix.hotel.widget;

/**
 * Only calls listView.onRefreshComplete() on the list of SaleVolumeIdCallback's view.
 */
final class SaleVolumeStopRefreshRunnable implements Runnable {

	private final SaleVolumeIdCallback owner;

	SaleVolumeStopRefreshRunnable(SaleVolumeIdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dealListView.listView.onRefreshComplete();
	}

}
