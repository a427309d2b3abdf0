/*
 * Callback for the request sent by OtherKeyQrcodeClickListener. It reaches the DealKeyView through
 * owner.owner and uses that view's context, resources and progressDialog field. showLoading makes
 * and shows the dialog, dismissLoading closes it, and onJsonResult and onSuccess each show one
 * toast.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.R;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class OtherKeyQrcodeRequestCallback extends FallbackJsonHandler {
	final OtherKeyQrcodeClickListener owner;

	OtherKeyQrcodeRequestCallback(OtherKeyQrcodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void showLoading() {

		// Shares the DealKeyView's dialog, creating it on first use.
		if (owner.owner.progressDialog == null) {
			// The dialog is stored on the view, so later requests reuse it, including those from
			// FirstKeyQrcodeRequestCallback, which writes the same field.
			owner.owner.progressDialog = new ProgressDialog(owner.owner.context);
		}
		// Message and title are set on every show, because the dialog may have been created by
		// another callback.
		owner.owner.progressDialog.setMessage(owner.owner.getResources()
				.getString(R.string.qrcode_status));
		owner.owner.progressDialog.setTitle(R.string.app_name);
		// The dialog cannot be cancelled, so it stays up until the request ends.
		owner.owner.progressDialog.setCancelable(false);
		owner.owner.progressDialog.show();

	}

	@Override
	public final void onJsonResult(HttpException hte, JSONObject json) {
		// A failure shows the exception's message. A success shows a fixed string, whatever the
		// result holds.
		ToastHelper.getInstance(owner.owner.context).showMessage(
				hte.getMessage());
	}

	@Override
	public final void onSuccess(Object result) {

		ToastHelper.getInstance(owner.owner.context).showMessage(
				R.string.qrcode_stauts_success);
	}

	@Override
	public final void dismissLoading() {

		// This assumes showLoading ran first, because the dialog is used here without a null
		// check.
		owner.owner.progressDialog.dismiss();
	}

}
