/*
 * Reaches the view through three owner links, from RemoteDealsCallback onward, and sets only
 * loadingView to GONE; the list and empty view are untouched.
 */
package com.alvatix.hotel.widget;

import android.view.View;

/**
 * Posted 300 ms after RemoteDealsCallback.onSuccess. It hides the loading view of the
 * SaleVolumeDealListView that started the chain.
 */
final class SaleVolumeHideLoadingRunnable implements Runnable {

	private final RemoteDealsCallback owner;

	SaleVolumeHideLoadingRunnable(RemoteDealsCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.owner.loadingView.setVisibility(View.GONE);

	}
}
