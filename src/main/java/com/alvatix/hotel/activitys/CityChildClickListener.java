/*
 * Handles taps on a city row in SelectCityActivity's grouped list: unless checkColumn3Usable
 * accepts the tapped group's name, it selects the city held by the row's view holder.
 */
package com.alvatix.hotel.activitys;

import android.view.View;
import android.widget.ExpandableListView;

final class CityChildClickListener implements ExpandableListView.OnChildClickListener {
	final SelectCityActivity activity;

	CityChildClickListener(SelectCityActivity selectCityActivity) {
		super();
		activity = selectCityActivity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (!this.activity
				.checkColumn3Usable(this.activity.groupData
						.get(groupPosition).name)) {
			CityViewHolder localCityViewHolder = (CityViewHolder) v.getTag();
			this.activity.selectCity(localCityViewHolder.city);
		}
		// Returning true marks the tap as handled in every case.
		return true;
	}
}
