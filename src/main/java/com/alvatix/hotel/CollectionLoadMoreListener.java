/*
 * Asks the controller for the next page whenever the last list row becomes visible. Scrolling to
 * the end while in edit mode loads nothing.
 */
package com.alvatix.hotel;

final class CollectionLoadMoreListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final CollectionActivity collectionActivity;

	CollectionLoadMoreListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		if (!this.collectionActivity.mIsEditing) {
			this.collectionActivity.mController.loadMore();
		}
	}
}
