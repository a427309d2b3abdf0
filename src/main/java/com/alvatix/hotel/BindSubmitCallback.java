/*
 * Handles the reply to the phone-binding request that BindSubmitClickListener sends. While the
 * request runs, it shows a verifying dialog that can't be cancelled. On failure it toasts the
 * server's error message. On success it stores the submitted phone on the current user, passes
 * that user back to UserModel.login() and closes the bind screen. The progress dialog lives on
 * BindActivity and is shared with SendCodeCallback.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class BindSubmitCallback extends FallbackJsonHandler {

	final BindSubmitClickListener submitListener;
	private final String phone;

	BindSubmitCallback(BindSubmitClickListener submitListener, String phone) {
		this.submitListener = submitListener;
		this.phone = phone;
	}

	@Override
	public final void onStart() {
		// The dialog is created lazily and reused across requests, so only its message and title
		// are set each time.
		if (this.submitListener.bindActivity.progressDialog == null) {
			this.submitListener.bindActivity.progressDialog = new ProgressDialog(
					this.submitListener.bindActivity);
		}
		this.submitListener.bindActivity.progressDialog.setMessage(this.submitListener.bindActivity
				.getResources().getString(R.string.progress_verifying));
		this.submitListener.bindActivity.progressDialog.setTitle(R.string.dialog_notice_title);
		this.submitListener.bindActivity.progressDialog.setCancelable(false);
		this.submitListener.bindActivity.progressDialog.show();
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		ToastHelper.getInstance(this.submitListener.bindActivity)
				.showMessage(e.getMessage());
	}

	@Override
	public final void onSuccess(Object result) {
		User user = UserModel.getInstance()
				.getUser();
		// This is the phone captured when the request was built, not re-read from the edit text,
		// so later edits don't change what is stored.
		user.setPhone(this.phone);
		// The same user object, now with its phone updated, is handed back to login().
		UserModel.getInstance().login(user);

		this.submitListener.bindActivity.finish();
	}

	@Override
	public final void onFinish() {
		this.submitListener.bindActivity.progressDialog.dismiss();
	}
}
