/*
 * Handles the reply to the request that sends a verification code to the entered phone. While it
 * runs, the shared BindActivity progress dialog shows a sending message and can't be cancelled. On
 * failure it toasts the server's message. On success it calls showCode() and posts the first
 * MESSAGE_CODE_BTN_REFRESH, which starts BindHandler's one-second resend countdown.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class SendCodeCallback extends FallbackJsonHandler {

	final SendCodeClickListener clickListener;
	
	SendCodeCallback(SendCodeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onStart() {
		// This reuses the dialog BindSubmitCallback may already have created; only its message is
		// changed.
		if (this.clickListener.bindActivity.progressDialog == null) {
			this.clickListener.bindActivity.progressDialog = new ProgressDialog(
					this.clickListener.bindActivity);
		}
		this.clickListener.bindActivity.progressDialog.setMessage(this.clickListener.bindActivity
				.getResources().getString(R.string.progress_sending_code));
		this.clickListener.bindActivity.progressDialog.setTitle(R.string.dialog_notice_title);
		this.clickListener.bindActivity.progressDialog.setCancelable(false);
		this.clickListener.bindActivity.progressDialog.show();
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {

		ToastHelper.getInstance(this.clickListener.bindActivity)
				.showMessage(e.getMessage());
	}

	@Override
	public final void onSuccess(Object result) {
		this.clickListener.bindActivity.showCode();
		// The first tick is delivered without delay, so the button is disabled and shows the full
		// count straight away.
		this.clickListener.bindActivity.mHandler.sendEmptyMessage(BindActivity.MESSAGE_CODE_BTN_REFRESH);
	}

	@Override
	public final void onFinish() {
		this.clickListener.bindActivity.progressDialog.dismiss();
	}
}
