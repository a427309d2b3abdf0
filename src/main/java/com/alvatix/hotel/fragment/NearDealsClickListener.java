/*
 * Maps the nearby screen's sub-tab buttons to tab indexes for changeSubTabBg: area 0, price 1,
 * distance 2 and sales 3. Each of these also logs a nearby_click event with its label. The reload
 * view rebuilds the list for the current Menustate tab, and other ids are ignored.
 */
package com.alvatix.hotel.fragment;

import android.view.View;

import com.alvatix.hotel.R;
import com.umeng.analytics.MobclickAgent;

final class NearDealsClickListener implements View.OnClickListener {

	final NearDealsFragment fragment;

	NearDealsClickListener(NearDealsFragment neardealsfragment) {
		super();
		fragment = neardealsfragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.subTabCheckButton1:
			fragment.changeSubTabBg(view, 0);
			// 根据区域搜索
			MobclickAgent.onEvent(fragment.mContext, "nearby_click", "area");
			break;

		case R.id.subTabPriceButton:
			fragment.changeSubTabBg(view, 1);
			// 根据价格搜索
			MobclickAgent.onEvent(fragment.mContext, "nearby_click", "price");
			break;

		case R.id.subTabDistanceButton:
			fragment.changeSubTabBg(view, 2);
			// 根据距离搜索
			MobclickAgent.onEvent(fragment.mContext, "nearby_click", "distance");
			break;

		case R.id.subTabHotableButton:
			fragment.changeSubTabBg(view, 3);
			// 根据销量搜索
			MobclickAgent.onEvent(fragment.mContext, "nearby_click", "sales");
			break;
		case R.id.reloadEnployContent:
			fragment.resetlist(fragment.Menustate);
			break;

		default:
			break;
		}
	}

}
