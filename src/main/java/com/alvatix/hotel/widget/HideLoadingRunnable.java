/*
 * Hides the loading view of the DealListView reached through IdListDealCallback and its
 * IdListCallback; it is posted 300 ms after the first page of deals is handled.
 */
package com.alvatix.hotel.widget;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
	final IdListDealCallback owner;
	HideLoadingRunnable(IdListDealCallback owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.owner.owner.loadingView.setVisibility(View.GONE);
	}
}
