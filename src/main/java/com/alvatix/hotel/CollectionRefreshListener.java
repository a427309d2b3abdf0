/*
 * Pull-to-refresh on the collection list calls the controller's reset(). Unlike loading more, it
 * is not blocked while edit mode is on.
 */
package com.alvatix.hotel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CollectionRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final CollectionActivity collectionActivity;
	
	CollectionRefreshListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.collectionActivity.mController.reset();
	}
}
