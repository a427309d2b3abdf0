/*
 * Leaves edit mode on the collection screen by clearing the editing flag and any selected items,
 * then redrawing the action bar.
 */
package com.alvatix.hotel;

import android.view.View;

final class CollectionDoneClickListener implements View.OnClickListener {

	final CollectionActivity collectionActivity;

	CollectionDoneClickListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.collectionActivity.mIsEditing = false;
		this.collectionActivity.mController.clearSelection();
		// This runs last so that the action bar is rebuilt after mIsEditing is already false.
		this.collectionActivity.refreshActionBar();
	}
}
