/*
 * Final step of the Alipay login: it sends the Alipay user id and token to the app's server and
 * handles the user it returns. It reaches the LoginFragment through AlipayResultHandler, then
 * AlipayPayCallback, then its LoginAlipayClickListener. It shares the fragment's curRequest and
 * progressDialog with the other callbacks. onStart marks the request as current and shows a dialog
 * that cannot be cancelled. onSuccess and onJsonResult both clear curRequest, dismiss the dialog
 * and drop the stored Alipay user id.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.https.AlipayLoginRequest;
import com.alvatix.hotel.https.UserParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class AlipayLoginCallback extends UserParser {
    private final AlipayLoginRequest request;
    final AlipayResultHandler callback;

    AlipayLoginCallback(AlipayResultHandler callback, AlipayLoginRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onStart() {

        // Stored so the fragment knows a request is in flight; both result paths set it back to
        // null.
        callback.callback.listener.fragment.curRequest = request;

        // The dialog is created once and reused across requests, so each setting below is applied
        // again every time.
        if (callback.callback.listener.fragment.progressDialog == null) {
            callback.callback.listener.fragment.progressDialog = new ProgressDialog(callback.callback.listener.fragment.getActivity());
        }
        callback.callback.listener.fragment.progressDialog.setMessage(callback.callback.listener.fragment.getResources().getString(R.string.logining));
        callback.callback.listener.fragment.progressDialog.setTitle(R.string.app_name);
        callback.callback.listener.fragment.progressDialog.setCancelable(false);
        callback.callback.listener.fragment.progressDialog.setOnCancelListener(callback.callback.listener.fragment.cancelListener);
        callback.callback.listener.fragment.progressDialog.show();

    }

    @Override
    public void onSuccess(Object ret) {

        callback.callback.listener.fragment.curRequest = null;

        callback.callback.listener.fragment.progressDialog.dismiss();

        SharedPreferences.Editor editor = EXApplication.getInstance().preferences.edit();
        // Putting null for a key in SharedPreferences removes it, so the saved Alipay user id is
        // cleared on success as well as on error.
        editor.putString("alipay_user_id", null);
        editor.commit();

        User user = (User) ret;
        // Only an active user is logged in and closes the activity; an inactive one stays on the
        // login screen with a message.
        if (user.getActive()) {
            UserModel.getInstance().login(user);
            callback.callback.listener.fragment.getActivity().finish();

        } else {
            ToastHelper.getInstance(callback.callback.listener.fragment.getActivity()).showMessage(R.string.must_active_msg);
        }

    }

    @Override
    public void onJsonResult(HttpException ex, JSONObject json) {
        callback.callback.listener.fragment.curRequest = null;
        callback.callback.listener.fragment.progressDialog.dismiss();

        SharedPreferences.Editor editor = EXApplication.getInstance().preferences.edit();
        editor.putString("alipay_user_id", null);
        editor.commit();

        ToastHelper.getInstance(callback.callback.listener.fragment.getActivity()).showMessage(ex.getMessage());
    }
}
