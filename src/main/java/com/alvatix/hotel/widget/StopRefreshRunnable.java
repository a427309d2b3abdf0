/*
 * Ends the list's pull-to-refresh state; RefreshPageCallback posts it 2 s after an ID request
 * fails.
 */
package com.alvatix.hotel.widget;

final class StopRefreshRunnable implements Runnable{
	final RefreshPageCallback owner;
	StopRefreshRunnable(RefreshPageCallback owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.owner.listView.onRefreshComplete();
	}

}
