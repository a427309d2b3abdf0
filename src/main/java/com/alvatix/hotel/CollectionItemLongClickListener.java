/*
 * A long press on any collection row switches the screen into edit mode and redraws the action
 * bar.
 */
package com.alvatix.hotel;

import android.view.View;
import android.widget.AdapterView;

final class CollectionItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final CollectionActivity collectionActivity;
	
	CollectionItemLongClickListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		collectionActivity.mIsEditing = true;
		collectionActivity.refreshActionBar();
		// Returning false reports the long press as not consumed.
		return false;
	}

}
