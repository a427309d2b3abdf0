package com.alvatix.hotel.fragment;

import android.view.View;

import com.umeng.a.a_2;

final class BaiduLoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    BaiduLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginRequest("baidu");

        a_2.a(fragment.getActivity(), "login_click", "style_baidu");
    }

}
