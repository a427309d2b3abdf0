/*
 * Handles the search menu item on the search results screen: it logs an hlist_click search event,
 * opens SearchHotelActivity, and returns true to mark the click as handled.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.activitys.SearchHotelActivity;
import com.umeng.analytics.MobclickAgent;

final class SearchMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

	final SearchDealsFragment fragment;

	SearchMenuItemClickListener(SearchDealsFragment searchdealsfragment) {
		super();
		fragment = searchdealsfragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuitem) {
		// 团购列表页搜索按钮
		MobclickAgent.onEvent(fragment.mContext, "hlist_click", "search");
		Intent intent = new Intent(fragment.mContext,
				SearchHotelActivity.class);
		fragment.startActivity(intent);
		return true;
	}

}
