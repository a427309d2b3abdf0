/*
 * Opens SettingActivity from an action-bar menu item of MyDealsFragmentNew and records an
 * olist_click analytics event.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;
import com.alvatix.hotel.SettingActivity;
import com.umeng.analytics.MobclickAgent;

final class MyDealsSettingMenuListener implements OnMenuItemClickListener{

		final MyDealsFragmentNew fragment;
		
		MyDealsSettingMenuListener(MyDealsFragmentNew fragment) {
			this.fragment = fragment;
		}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
        Intent mIntent= new Intent(fragment.getActivity(),SettingActivity.class);
        fragment.startActivity(mIntent);
        
        MobclickAgent.onEvent(fragment.getActivity(), "olist_click", "setting");
        // Returning true marks the click as consumed, so it is not handled any further.
        return true;
	}

}
