package com.alvatix.hotel.widget;

/**
 * stops the refresh header 2 s after IdListDealCallback dismisses loading
 */
final class StopRefreshRunnable2 implements Runnable {
	final IdListDealCallback owner;
	StopRefreshRunnable2(IdListDealCallback owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		this.owner.owner.owner.listView.onRefreshComplete();
	}
}
