package com.alvatix.hotel.fragment;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.alvatix.hotel.activitys.SearchHotelActivity;
import com.umeng.a.a_2;

final class SearchMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

	final SearchDealsFragment fragment;

	SearchMenuItemClickListener(SearchDealsFragment searchdealsfragment) {
		super();
		fragment = searchdealsfragment;
	}

	/**
	 * Logs the search click and opens SearchHotelActivity. It returns true so the menu item counts
	 * as handled.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem menuitem) {
		// 团购列表页搜索按钮
		a_2.a(fragment.mContext, "hlist_click", "search");
		Intent intent = new Intent(fragment.mContext,
				SearchHotelActivity.class);
		fragment.startActivity(intent);
		return true;
	}

}
