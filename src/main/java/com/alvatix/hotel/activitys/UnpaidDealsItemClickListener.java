/*
 * Row click handler for unpaid deals with two modes, chosen by activity.mIsEditable: in edit mode
 * it toggles the row's selection, otherwise it opens the deal's detail screen.
 */
package com.alvatix.hotel.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.db.model.SearchDealItem;

final class UnpaidDealsItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final UnpaidDealsActivityNew activity;

	UnpaidDealsItemClickListener(UnpaidDealsActivityNew unpaiddealsactivity) {
		activity = unpaiddealsactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		if (activity.mIsEditable) {
			// Selection is keyed by the row id, and the counter shows the size of the selected-id
			// set after the toggle.
			activity.mController.toggleSelection(id);
			activity.mSelectedCount.setText(String
					.valueOf(activity.mController.getSelectedIds().size()));
		} else {
			PayData item = (PayData) adapterview
					.getAdapter().getItem(position);
			// Only the deal id, thumbnail, name and price are copied from the PayData into the
			// SearchDealItem passed under SEARCHITEM.
			SearchDealItem searchItem = new SearchDealItem();
			searchItem.setDid(item.dealid);
			searchItem.setThumbnail(item.thumbnail);
			searchItem.setName(item.name);
			searchItem.setPrice(item.price);
			Intent intent = new Intent(activity,
					HotelDetailActivity.class);
			intent.putExtra(HotelDetailActivity.SEARCHITEM, searchItem);
			activity.startActivity(intent);
		}
	}

}
