package com.alvatix.hotel.widget;

/**
 * posted with a 2 s delay when RefreshDealsCallback fails, to stop the refresh header
 */
final class HideRefreshRunnable implements Runnable {
	final RefreshDealsCallback owner;
	HideRefreshRunnable(RefreshDealsCallback owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.owner.owner.listView.onRefreshComplete();
	}
}
