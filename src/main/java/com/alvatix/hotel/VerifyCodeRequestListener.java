/*
 * Tracks the code verification request. A non-cancelable progress dialog is shown while it runs,
 * then the pager moves to the password page on success, or the error message is shown as a toast
 * on failure.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class VerifyCodeRequestListener extends FallbackJsonHandler
{

    VerifyCodeRequestListener(VerifyCodeClickListener verifycodeclicklistener)
    {
        super();
        owner = verifycodeclicklistener;
    }

    @Override
    public final void onStart()
    {
        // The dialog is kept on the activity and created only if no earlier step made one.
        if (owner.fragment.activity.progressDialog == null)
        {
            owner.fragment.activity.progressDialog = new ProgressDialog(owner.fragment.activity);
        }
        owner.fragment.activity.progressDialog.setMessage(owner.fragment.getResources().getString(R.string.progress_verifying));
        owner.fragment.activity.progressDialog.setTitle(R.string.dialog_notice_title);
        owner.fragment.activity.progressDialog.setCancelable(false);
        owner.fragment.activity.progressDialog.show();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // Page 2 is the password step in RegisterStepFragment.
        owner.fragment.activity.mPager.setCurrentItem(2);
    }

    @Override
    public final void onFinish()
    {
        // The dialog is dismissed here, so neither outcome callback closes it.
        owner.fragment.activity.progressDialog.dismiss();
    }

    @Override
    public final void onJsonResult(HttpException httpexception, JSONObject jsonobject)
    {
        ToastHelper.getInstance(owner.fragment.activity).showMessage(httpexception.getMessage());
    }

    final VerifyCodeClickListener owner;
}
