/*
 * Opens LoginActivity for a result when the click-to-login text of MyDealsFragmentNew is tapped,
 * after recording a login_src analytics event.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.umeng.analytics.MobclickAgent;

final class MyDealsLoginClickListener implements OnClickListener{
	
	final MyDealsFragmentNew fragment;
	
	MyDealsLoginClickListener(MyDealsFragmentNew fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Only the tv_click_to_login id is handled, so a click from any other view this listener
		// is attached to does nothing.
		switch(v.getId()){
			case R.id.tv_click_to_login:
                MobclickAgent.onEvent(fragment.getActivity(), "login_src", "tab_order");
				Intent mIntent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivityForResult(mIntent, MyDealsFragmentNew.REQUEST_CODE_DO_LOGIN);
			break;
		}
	}

}
