/*
 * Maps the search results screen's sub-tab buttons to tab indexes for changeSubTabBg: check 0,
 * price 1, distance 2 and sales 3. Price, distance and sales also log an hlist_click event. The
 * reload text rebuilds the list for the current Menustate.
 */
package com.alvatix.hotel.fragment;

import android.view.View;

import com.alvatix.hotel.R;
import com.umeng.analytics.MobclickAgent;

final class SearchDealsClickListener implements View.OnClickListener {

	final SearchDealsFragment fragment;

	SearchDealsClickListener(SearchDealsFragment searchdealsfragment) {
		super();
		fragment = searchdealsfragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sub_tab_check_btn:
			fragment.changeSubTabBg(view, 0);
			break;

		case R.id.sub_tab_price_btn:
			fragment.changeSubTabBg(view, 1);
			// 根据价格搜索
			MobclickAgent.onEvent(fragment.mContext, "hlist_click", "price");
			break;

		case R.id.sub_tab_distance_btn:
			// Only the distance tab starts locating, and it does so before the tab is switched.
			fragment.StartLocate(false);
			fragment.changeSubTabBg(view, 2);
			// 根据距离搜索
			MobclickAgent.onEvent(fragment.mContext, "hlist_click", "distance");
			break;

		case R.id.sub_tab_hotable_btn:
			fragment.changeSubTabBg(view, 3);

			// 根据销量搜索
			MobclickAgent.onEvent(fragment.mContext, "hlist_click", "sales");
			break;
		case R.id.reload_text:
			fragment.resetlist(fragment.Menustate);
			break;
		default:
			break;
		}
	}
}
