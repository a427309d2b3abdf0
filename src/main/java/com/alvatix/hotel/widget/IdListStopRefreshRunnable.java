/*
 * Goes two owner links from IdListCallback to the list view and ends its pull-to-refresh state;
 * nothing else changes.
 */
package com.alvatix.hotel.widget;

/**
 * stops the refresh header 2 s after IdListCallback dismisses loading
 */
final class IdListStopRefreshRunnable implements Runnable {
	final IdListCallback owner;

	IdListStopRefreshRunnable(IdListCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.listView.onRefreshComplete();
	}
}
