/*
 * Scrolls the city list to a group when an index label is chosen. A blank label goes to group 0,
 * the star label goes to group 1, and any other label goes to the group whose name matches it,
 * ignoring case.
 */
package com.alvatix.hotel.activitys;

import com.alvatix.hotel.widget.common.IndexItemListener;
import com.alvatix.hotel.widget.common.IndexItemView;

final class CityIndexListener implements IndexItemListener {
	final SelectCityActivity activity;

	CityIndexListener(SelectCityActivity selectCityActivity) {
		super();
		activity = selectCityActivity;
	}

	@Override
	public final void onItemSelected(IndexItemView indexItemView) {
		String str = indexItemView.getLabelText();
		if (str.trim().length() == 0)
			this.activity.mExpandableListView.setSelectedGroup(0);
		else if (str.trim().equals("☆"))
			this.activity.mExpandableListView.setSelectedGroup(1);
		else {
			int i = this.activity.groupData.size();
			// The loop ends only by returning past the last group and does not stop at a match, so
			// with duplicate names the last match is selected.
			for (int j = 0;; ++j) {
				if (j >= i)
					return;
				if (this.activity.groupData.get(j).name
						.equalsIgnoreCase(str))
					this.activity.mExpandableListView.setSelectedGroup(j);
			}
		}
	}
}
