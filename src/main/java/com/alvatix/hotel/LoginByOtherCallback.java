/*
 * Callback for the user-info request LoginByOtherActivity makes after the web login page returns a
 * token. While the request runs, it shows a cancelable progress dialog. On error it toasts the
 * message and reloads the web page. On success it logs an active user in, sets the activity result
 * and closes the activity.
 */
package com.alvatix.hotel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.UserParser;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class LoginByOtherCallback extends UserParser {
	final LoginByOtherActivity activity;

	LoginByOtherCallback(LoginByOtherActivity paramLoginByOtherActivity) {
		this.activity = paramLoginByOtherActivity;
	}

	@Override
	public final void onStart() {
		if (this.activity.dialog == null) {
			this.activity.dialog = new ProgressDialog(this.activity);
		}
		this.activity.dialog.setMessage(this.activity.getResources().getString(R.string.getting_user_info));
		this.activity.dialog.setCancelable(true);
		this.activity.dialog.setCanceledOnTouchOutside(false);
		this.activity.dialog.setOnCancelListener(new LoginCancelListener(this));
		// Showing a dialog for an activity that is already finishing can fail because its window
		// is going away, so the dialog is skipped then.
		if (!this.activity.isFinishing()) {
			this.activity.dialog.show();
		}
	}

	@Override
	public final void onJsonResult(HttpException paramHttpException, JSONObject paramJSONObject) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}
		String str = paramHttpException.getMessage();
		if (TextUtils.isEmpty(str)) {
			// An empty exception message falls back to a fixed timeout text.
			str = "网络超时";
		}
		ToastHelper.getInstance(this.activity).showMessage(str);
		// Reloads the current login page after the error.
		this.activity.mWebView.loadUrl(this.activity.mWebView.getUrl());
	}

	@Override
	public final void onSuccess(Object paramObject) {
		if ((this.activity.dialog != null) && (this.activity.dialog.isShowing())) {
			this.activity.dialog.dismiss();
		}
		// An active User gives RESULT_OK after login, and an inactive User gives RESULT_CANCELED.
		// Any other object sets no result. The activity finishes in every case.
		if ((paramObject instanceof User)) {
			User localUser = (User)paramObject;
			if (localUser.getActive()) {
				UserModel.getInstance().login(localUser);
				this.activity.setResult(Activity.RESULT_OK);
			} else {
				this.activity.setResult(Activity.RESULT_CANCELED);
			}
		}
		this.activity.finish();
	}
}
