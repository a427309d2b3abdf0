/*
 * Group-click handler that always returns true, consuming every group tap so the city list's
 * groups do not expand or collapse when tapped.
 */
package com.alvatix.hotel.activitys;

import android.view.View;
import android.widget.ExpandableListView;

final class NoGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final SelectCityActivity activity;

	NoGroupClickListener(SelectCityActivity selectCityActivity) {
		super();
		activity = selectCityActivity;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
