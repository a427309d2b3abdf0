package com.alvatix.hotel;

final class CollectionLoadMoreListener implements
		com.handmark.pulltorefresh.library.h {

	final CollectionActivity collectionActivity;

	CollectionLoadMoreListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final void a() {
		// Loading more is skipped in edit mode; refresh has no such check.
		if (!this.collectionActivity.mIsEditing) {
			this.collectionActivity.mController.loadMore();
		}
	}
}
