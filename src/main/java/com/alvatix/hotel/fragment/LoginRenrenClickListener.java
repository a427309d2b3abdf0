/*
 * Starts Renren login through the fragment's own login flow after removing all WebView cookies, so
 * no earlier web session is carried into it, and then logs the click.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.umeng.analytics.MobclickAgent;

final class LoginRenrenClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	LoginRenrenClickListener(LoginFragment loginfragment) {
		super();
		fragment = loginfragment;
	}

	@Override
	public void onClick(View view) {
		CookieSyncManager.createInstance(fragment.getActivity()
				.getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		fragment.loginRequest("renren");

		// 无客户端登陆人人网
		MobclickAgent.onEvent(fragment.getActivity(), "login_click", "style_renn");
	}
}
