/*
 * Tracks the request that sends a verification code for registration or password reset. A progress
 * dialog is shown while it runs, and the pager moves to the code page on success.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class RegisterCodeRequestListener extends FallbackJsonHandler
{

    RegisterCodeRequestListener(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public final void onStart()
    {
        // The dialog is shared through the activity's field and is created only on first use.
        if (activity.progressDialog == null)
        {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.progress_sending_code));
        activity.progressDialog.setTitle(R.string.dialog_notice_title);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // Page 1 is the code step, since RegisterStepFragment numbers its steps 0 to 2.
        activity.mPager.setCurrentItem(1);
        // Posts the refresh message to RegisterActivity's handler once the code has been sent.
        activity.mHandler.sendEmptyMessage(RegisterActivity.MESSAGE_CODE_BTN_REFRESH);
    }

    @Override
    public final void onFinish()
    {
        // The dialog is dismissed here, so the success and error callbacks only handle navigation
        // and the toast.
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onJsonResult(HttpException httpexception, JSONObject jsonobject)
    {
        ToastHelper.getInstance(activity).showMessage(httpexception.getMessage());
    }

    final RegisterActivity activity;
}
