/*
 * Asks the server for a third-party provider's login url and opens it in LoginByOtherActivity.
 * onStart records the request as the fragment's curRequest and shows a dialog that the back key
 * can cancel but an outside touch cannot. onSuccess and onJsonResult clear curRequest and dismiss
 * the dialog. loginType goes along as the TYPE extra, and the activity's result returns to the
 * fragment under REQUEST_CODE_LOGIN_BY_OTHER.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginByOtherActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.geo.Label;
import com.alvatix.hotel.https.LoginByOtherRequest;
import com.alvatix.hotel.https.UrlResultParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class LoginByOtherCallback extends UrlResultParser {

    final LoginFragment fragment;

    private final LoginByOtherRequest request;

    private final String loginType;

    LoginByOtherCallback(LoginFragment fragment, LoginByOtherRequest request, String loginType) {
        this.fragment = fragment;
        this.request = request;

        this.loginType = loginType;
    }

    @Override
    public void onStart() {
        super.onStart();

        fragment.curRequest = request;

        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        }
        // The title format string gets an empty string as its argument.
        fragment.progressDialog.setTitle(String.format(fragment.getString(R.string.dialog_title), ""));
        fragment.progressDialog.setMessage(fragment.getString(R.string.pageload));
        fragment.progressDialog.setCancelable(true);
        fragment.progressDialog.setCanceledOnTouchOutside(false);
        fragment.progressDialog.setOnCancelListener(fragment.cancelListener);
        fragment.progressDialog.show();
    }

    @Override
    public void onSuccess(Object result) {

        super.onSuccess(result);

        fragment.curRequest = null;

        fragment.progressDialog.dismiss();

        Label label = (Label) result;
        // An empty url opens nothing and shows no message, though the dialog has already been
        // dismissed.
        if (!TextUtils.isEmpty(label.label)) {
            // Every plus sign is removed, so "a+b" becomes "ab".
            String url = label.label.replace("+", "");

            Intent intent = new Intent(fragment.getActivity(), LoginByOtherActivity.class);
            intent.putExtra("TYPE", loginType);
            intent.putExtra("URL", url);
            fragment.startActivityForResult(intent, LoginFragment.REQUEST_CODE_LOGIN_BY_OTHER);
        }

    }

    @Override
    public void onJsonResult(HttpException ex, JSONObject json) {
        fragment.curRequest = null;

        fragment.progressDialog.dismiss();

        ToastHelper.getInstance(fragment.getActivity()).showMessage(ex.getMessage());
    }

}
