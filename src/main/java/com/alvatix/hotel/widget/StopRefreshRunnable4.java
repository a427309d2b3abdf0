package com.alvatix.hotel.widget;

/**
 * Only calls listView.onRefreshComplete() on the list of SaleVolumeIdCallback's view.
 */
final class StopRefreshRunnable4 implements Runnable {

	private final SaleVolumeIdCallback owner;

	StopRefreshRunnable4(SaleVolumeIdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dealListView.listView.onRefreshComplete();
	}

}
