/*
 * Reports the outcome of a resend request as a toast on the activity of the
 * ResendActiveClickListener that created it. The exception and JSON passed on error are never
 * read.
 */
package com.alvatix.hotel;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

/**
 * Callback that only shows a toast, with one fixed message on error and another on success; it
 * changes no state.
 */
final class ResendActiveCallback extends FallbackJsonHandler {

	/**
	 * Kept only to reach owner.activity as the toast context.
	 */
	final ResendActiveClickListener owner;
	
	ResendActiveCallback(ResendActiveClickListener resendActiveClickListener) {
		this.owner = resendActiveClickListener;
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		ToastHelper.getInstance(this.owner.activity).showMessage(
				R.string.resend_active_failed);
	}

	@Override
	public final void onSuccess(Object result) {
		ToastHelper.getInstance(this.owner.activity)
				.showMessage(R.string.resend_active_success);
	}

}
