/*
 * Opens RegisterActivity and logs a login_click analytics event with the login_forget label.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.hotel.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

final class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), RegisterActivity.class);

        Bundle bundle = new Bundle();
        // The value 2 under the "request" key is the only extra passed to RegisterActivity.
        bundle.putInt("request", 2);
        intent.putExtras(bundle);
        fragment.startActivity(intent);

        MobclickAgent.onEvent(fragment.getActivity(), "login_click", "login_forget");
    }

}
