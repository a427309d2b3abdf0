/*
 * Reports the progress and outcome of the activation request. A blocking progress dialog is shown
 * while it runs. On success the activity closes with RESULT_OK, and on failure the error message
 * is shown as a toast.
 */
package com.alvatix.hotel;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class ActiveSubmitRequestListener extends FallbackJsonHandler
{

    ActiveSubmitRequestListener(ActiveSubmitClickListener activesubmitclicklistener)
    {
        super();
        owner = activesubmitclicklistener;
    }

    @Override
    public final void onStart()
    {
        // The dialog is kept on the activity and created only once, so later requests reuse it
        // with new text.
        if (owner.activity.progressDialog == null)
        {
            owner.activity.progressDialog = new ProgressDialog(owner.activity);
        }
        owner.activity.progressDialog.setMessage(owner.activity.getResources().getString(R.string.progress_sending_code));
        owner.activity.progressDialog.setTitle(R.string.dialog_notice_title);
        // It cannot be cancelled, so the user cannot close it with back while the request is
        // running.
        owner.activity.progressDialog.setCancelable(false);
        owner.activity.progressDialog.show();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        owner.activity.progressDialog.dismiss();
        // RESULT_OK tells the caller that activation succeeded.
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

    @Override
    public final void onJsonResult(HttpException httpexception, JSONObject jsonobject)
    {
        owner.activity.progressDialog.dismiss();
        // The toast shows only the exception's message, and the JSON body is not read.
        ToastHelper.getInstance(owner.activity).showMessage(httpexception.getMessage());
    }

    final ActiveSubmitClickListener owner;
}
