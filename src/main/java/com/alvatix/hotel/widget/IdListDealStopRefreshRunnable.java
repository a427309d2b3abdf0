/*
 * Walks three owner links, from IdListDealCallback to the list view, and ends that list's
 * pull-to-refresh state.
 */
package com.alvatix.hotel.widget;

/**
 * stops the refresh header 2 s after IdListDealCallback dismisses loading
 */
final class IdListDealStopRefreshRunnable implements Runnable {
	final IdListDealCallback owner;
	IdListDealStopRefreshRunnable(IdListDealCallback owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		this.owner.owner.owner.listView.onRefreshComplete();
	}
}
