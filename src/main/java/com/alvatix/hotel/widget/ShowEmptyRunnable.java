/*
 * Posted 2 s after a refresh finds no page 0 IDs; it ends the pull-to-refresh state and then shows
 * the empty view.
 */
package com.alvatix.hotel.widget;

import android.view.View;

final class ShowEmptyRunnable implements Runnable {
	final RefreshPageCallback owner;
	ShowEmptyRunnable(RefreshPageCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.listView.onRefreshComplete();
		owner.owner.emptyView.setVisibility(View.VISIBLE);
	}
	
}
