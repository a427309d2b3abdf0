/*
 * Handles a tap on a collection list row. In edit mode it toggles that row's selection; otherwise
 * it opens HotelDetailActivity for the tapped item.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.db.model.SearchDealItem;

final class CollectionItemClickListener implements
		AdapterView.OnItemClickListener {

	final CollectionActivity collectionActivity;

	CollectionItemClickListener(CollectionActivity activity) {
		this.collectionActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// In edit mode the row is toggled by its adapter id. The counter then shows the size of
		// the selected-id set after the toggle.
		if (this.collectionActivity.mIsEditing) {
			this.collectionActivity.mController.toggleSelection(id);
			this.collectionActivity.mSelectedCount.setText(String
					.valueOf(this.collectionActivity.mController
							.getSelectedIds().size()));
		} else {
			// Outside edit mode, the item is fetched by position and passed under SEARCHITEM. The
			// detail screen starts for REQUEST_CODE_DETAIL so that the activity receives its
			// result.
			SearchDealItem searchDealItem = (SearchDealItem) parent
					.getAdapter().getItem(position);

			Intent intent = new Intent(this.collectionActivity,
					HotelDetailActivity.class);
			intent.putExtra(HotelDetailActivity.SEARCHITEM, searchDealItem);
			this.collectionActivity.startActivityForResult(intent, CollectionActivity.REQUEST_CODE_DETAIL);
		}
	}
}
