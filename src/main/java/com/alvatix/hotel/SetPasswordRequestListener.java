/*
 * Handles the result of the final password request. A non-cancelable progress dialog is shown
 * while it runs. On success, a new registration logs the user in and reports
 * RESULT_TYPE_REGISTER_SUCC, while a reset only shows a toast, and both close the activity. On
 * failure the dialog is dismissed and the error message shown, leaving the user on the page to try
 * again.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;
import com.alvatix.hotel.https.UserTicketParser;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

final class SetPasswordRequestListener extends UserTicketParser
{

    SetPasswordRequestListener(SetPasswordClickListener setpasswordclicklistener)
    {
        super();
        owner = setpasswordclicklistener;
    }

    @Override
    public final void onStart()
    {
        // Reuses the activity's dialog if an earlier step created it.
        if (owner.fragment.activity.progressDialog == null)
        {
            owner.fragment.activity.progressDialog = new ProgressDialog(owner.fragment.activity);
        }
        owner.fragment.activity.progressDialog.setMessage(owner.fragment.getResources().getString(R.string.progress_submitting));
        owner.fragment.activity.progressDialog.setTitle(R.string.dialog_notice_title);
        owner.fragment.activity.progressDialog.setCancelable(false);
        owner.fragment.activity.progressDialog.show();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        User user;
        // Each outcome callback dismisses the dialog itself, since this class does not override
        // onFinish.
        owner.fragment.activity.progressDialog.dismiss();
        if (owner.fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
        {
            MobclickAgent.onEvent(owner.fragment.activity, "reg_click", "regsuc");
            MobclickAgent.onEvent(owner.fragment.activity, "reg_click", "finish");
            ToastHelper.getInstance(owner.fragment.activity).showMessage(R.string.register_success);
            // The result is cast to User, and its name and phone are both set to the number from
            // the first page before it goes to UserModel.login.
            user = (User)obj;
            user.setName(owner.fragment.activity.phoneNum);
            user.setPhone(owner.fragment.activity.phoneNum);
            UserModel.getInstance().login(user);
            owner.fragment.activity.setResult(RegisterActivity.RESULT_TYPE_REGISTER_SUCC);
        } else
        if (owner.fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_PASSWORD)
        {
            ToastHelper.getInstance(owner.fragment.activity).showMessage(R.string.reset_password_success);
        }
        // This runs for both types, so a successful reset also closes the screen, without setting
        // a result.
        owner.fragment.activity.finish();
    }

    @Override
    public final void onJsonResult(HttpException httpexception, JSONObject jsonobject)
    {
        owner.fragment.activity.progressDialog.dismiss();
        if (owner.fragment.activity.requestType == RegisterActivity.REQUEST_TYPE_REGISTER)
        {
            // "finish" is logged for registration on both success and failure, while "regsuc" is
            // logged only on success.
            MobclickAgent.onEvent(owner.fragment.activity, "reg_click", "finish");
        }
        ToastHelper.getInstance(owner.fragment.activity).showMessage(httpexception.getMessage());
    }

    final SetPasswordClickListener owner;
}
