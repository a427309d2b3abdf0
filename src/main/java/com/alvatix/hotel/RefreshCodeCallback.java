/*
 * Handles the response to the request that sends a payment code. RefreshCodeClickListener issues
 * that request. onStart shows the shared PayActivity progress dialog with pay_code_sending, and
 * onFinish dismisses it. On success the given TextView appears with the masked phone number. On
 * error the message is shown, and code 0 logs the user out and opens LoginActivity for a result.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.common.http.HttpException;
import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.PhoneMasker;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class RefreshCodeCallback extends FallbackJsonHandler {
    final RefreshCodeClickListener listener;
    private final TextView textView;

    RefreshCodeCallback(RefreshCodeClickListener paramRefreshCodeClickListener, TextView paramTextView) {

        listener = paramRefreshCodeClickListener;
        textView = paramTextView;
    }

    @Override
    public final void onFinish()
    {
        listener.activity.progressDialog.dismiss();
    }

    @Override
    public final void onJsonResult(HttpException e, JSONObject paramJSONObject)
    {
        ToastHelper.getInstance(this.listener.activity).showMessage(e
                .getMessage());

        // Only code 0 goes on to clear the login. REQUEST_CODE_DO_LOGIN returns the login result
        // to PayActivity.
        if (e.getCode() != 0)
            return;
        UserModel.getInstance().logout();
        Intent localIntent = new Intent(this.listener.activity,
                LoginActivity.class);

        this.listener.activity.startActivityForResult(localIntent, PayActivity.REQUEST_CODE_DO_LOGIN);
    }

    @Override
    public final void onStart() {
        // The dialog is reused if PayDataCallback or PayRequestCallback already created it.
        if (this.listener.activity.progressDialog == null) {
            this.listener.activity.progressDialog = new ProgressDialog(
                    this.listener.activity);

        }

        this.listener.activity.progressDialog
                .setMessage(this.listener.activity.getResources().getString(
                        R.string.pay_code_sending));

        this.listener.activity.progressDialog.setTitle(R.string.dialog_notice_title);

        this.listener.activity.progressDialog.setCancelable(false);

        this.listener.activity.progressDialog.show();
    }

    @Override
    public final void onSuccess(Object paramObject) {
        this.textView.setVisibility(View.VISIBLE);

        // The message names the current user's stored phone, masked by PhoneMasker.
        String str2 = PhoneMasker.maskPhone(UserModel.getInstance().getUser()
                .getPhone());

        String str3 = this.listener.activity.getResources().getString(R.string.pay_code_sent_to, str2);

        this.textView.setText(str3);
    }
}
