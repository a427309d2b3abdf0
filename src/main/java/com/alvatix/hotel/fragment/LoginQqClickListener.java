/*
 * Starts a login through LoginFragment.loginRequest with the "qq" key and records a login_click
 * analytics event.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.umeng.analytics.MobclickAgent;

/**
 * QQ登陆
 */
final class LoginQqClickListener implements OnClickListener {
    final LoginFragment fragment;

    LoginQqClickListener(LoginFragment loginFragment) {
        super();
        fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        // CookieSyncManager has to exist before CookieManager is used on older Android versions;
        // all cookies are then removed, so the web login starts without a stored session.
        CookieSyncManager.createInstance(fragment.getActivity().getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        
        fragment.loginRequest("qq");
        
        MobclickAgent.onEvent(fragment.getActivity(), "login_click", "style_qq");
    }
}
