package com.alvatix.hotel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CollectionRefreshListener implements
		com.handmark.pulltorefresh.library.j<ListView> {

	final CollectionActivity collectionActivity;
	
	CollectionRefreshListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final void a(PullToRefreshBase<ListView> refreshView) {
		// A pull refresh reloads through the controller even while in edit mode.
		this.collectionActivity.mController.refresh();
	}
}
