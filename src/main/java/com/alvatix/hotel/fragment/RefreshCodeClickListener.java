/*
 * Requests a new verification-code image when tapped, storing the request on the fragment and
 * passing the result to CodeImageCallback. Each tap replaces the stored request.
 */
package com.alvatix.hotel.fragment;

import android.view.View;

import com.alvatix.hotel.https.LoginRefreshCodeRequest;

final class RefreshCodeClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    RefreshCodeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginRefreshCodeRequest = new LoginRefreshCodeRequest(fragment.getSherlockActivity());
        fragment.loginRefreshCodeRequest.request(new CodeImageCallback(this));
    }

}
