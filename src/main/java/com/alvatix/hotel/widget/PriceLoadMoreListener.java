/*
 * Loads the price tab's next page when the last row becomes visible, but only if no earlier page
 * request is still running.
 */
package com.alvatix.hotel.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PriceLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final PriceDealListView owner;

	PriceLoadMoreListener(PriceDealListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onLastItemVisible() {
		if (owner.pendingRequest == null || owner.pendingRequest.isCancelled() || owner.pendingRequest.isDone()) {
			owner.loadNextPage();
		}
	}
}
