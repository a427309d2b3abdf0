/*
 * Menu action for NavigationActivity. When listContainer is visible it first passes btnShowMap to
 * the activity's onClick. It then always starts a driving search and shows the driving type bar.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.util.ToastHelper;

final class ShowMapMenuItemListener implements
		MenuItem.OnMenuItemClickListener {
	final NavigationActivity activity;

	ShowMapMenuItemListener(NavigationActivity navigationactivity) {
		super();
		this.activity = navigationactivity;
	}

	@Override
	public final boolean onMenuItemClick(
			MenuItem paramAnonymousMenuItem) {
		if (activity.listContainer.getVisibility() == View.VISIBLE) {
			ToastHelper.getInstance(activity).showMessage("on click btnShowMap");
			activity.onClick(activity.btnShowMap);
		}
		activity.search(NavigationActivity.NAVI_TYPE_DRIVING);
		activity.showNaviTypeBar_new(NavigationActivity.NAVI_TYPE_DRIVING);
		// Returning true consumes the menu click.
		return true;
	}
}
