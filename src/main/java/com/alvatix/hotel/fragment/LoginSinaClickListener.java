/*
 * Starts a login through LoginFragment.loginRequest with the "sina" key and records a login_click
 * analytics event tagged style_weibo; unlike the other login listener it leaves cookies untouched.
 */
package com.alvatix.hotel.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

/**
 * 新浪登陆
 */
final class LoginSinaClickListener implements OnClickListener {
    final LoginFragment fragment;

    LoginSinaClickListener(LoginFragment loginFragment) {
        super();
        fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loginRequest("sina");
        
        MobclickAgent.onEvent(fragment.getActivity(), "login_click", "style_weibo");
    }
}
