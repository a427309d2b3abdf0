package com.alvatix.hotel.widget;

/**
 * posted with a 2 s delay when LoadMoreCallback fails, to stop the refresh header
 */
final class HideRefreshRunnable implements Runnable {
	final LoadMoreCallback owner;
	HideRefreshRunnable(LoadMoreCallback owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.owner.owner.listView.onRefreshComplete();
	}
}
