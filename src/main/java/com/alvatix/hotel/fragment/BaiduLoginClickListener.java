/*
 * Starts a third-party login of type "baidu" through the fragment's loginRequest and logs a
 * login_click analytics event with the style_baidu label.
 */
package com.alvatix.hotel.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BaiduLoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    BaiduLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginRequest("baidu");

        MobclickAgent.onEvent(fragment.getActivity(), "login_click", "style_baidu");
    }

}
