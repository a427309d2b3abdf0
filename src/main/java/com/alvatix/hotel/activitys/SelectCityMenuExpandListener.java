/*
 * Action-view listener for the select-city menu: expanding is always allowed, while collapsing
 * item 0 hides the keyboard and closes the activity.
 */
package com.alvatix.hotel.activitys;

import com.actionbarsherlock.view.MenuItem;

final class SelectCityMenuExpandListener implements MenuItem.OnActionExpandListener {

	final SelectCityActivity activity;
	
	SelectCityMenuExpandListener(SelectCityActivity selectcityactivity)
    {
        activity = selectcityactivity;
    }

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		if (item.getItemId() == 0) {
            activity.hideInput();
            // The activity is finished through the handler's message 1, so it closes after this
            // callback returns; returning false keeps the item from collapsing.
            activity.handler.sendEmptyMessage(1);
            return false;
        }
		return true;
	}

}
