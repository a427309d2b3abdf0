/*
 * Expanding the search action item is always allowed. Collapsing item id 0 hides the keyboard,
 * sends message 1 to the activity's handler and refuses the collapse. Other ids collapse normally.
 */
package com.alvatix.hotel.activitys;

import com.actionbarsherlock.view.MenuItem;

final class SearchActionExpandListener implements MenuItem.OnActionExpandListener {
	final SearchHotelActivity activity;

	SearchActionExpandListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
		boolean flag;
		if (menuItem.getItemId() != 0)
			flag = true;
		else {
			this.activity.hideInput();
			this.activity.handler.sendEmptyMessage(1);
			flag = false;
		}
		return flag;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem menuItem) {
		return true;
	}
}
