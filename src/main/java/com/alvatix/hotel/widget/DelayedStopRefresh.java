package com.alvatix.hotel.widget;

/**
 * Posted by DealListRefreshCallback.onJsonResult to call listView.onRefreshComplete() after 2000 ms.
 */
final class DelayedStopRefresh implements Runnable{

	private final DealListRefreshCallback owner;

	DelayedStopRefresh(DealListRefreshCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.dealListView.listView.onRefreshComplete();

	}

}
