/*
 * Runs a request for a CollectionListController and reports on it. While the request runs it shows
 * the owner's shared progress dialog with the loading_remove message. On success it toasts the
 * server's "msg" field and resets the owner's list.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.R;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class ActionResultCallback extends FallbackJsonHandler {

	final CollectionListController owner;

	ActionResultCallback(CollectionListController owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object result) {
		// A result that is not a JSONObject is ignored, so there is no toast and no reset.
		if (result instanceof JSONObject) {
			JSONObject json = (JSONObject) result;
			ToastHelper.getInstance(owner.context).showMessage(
					json.optString("msg"));
			owner.reset();
		}
	}

	// 显示ProgressDialog
	@Override
	public final void showLoading() {
		// The dialog is created once and kept in the owner, so other callbacks for the same owner
		// reuse it and only change its message.
		if (owner.progressDialog == null) {
			owner.progressDialog = new ProgressDialog(owner.context);
		}
		owner.progressDialog.setMessage(owner.context
				.getString(R.string.loading_remove));
		owner.progressDialog.setTitle(R.string.app_name);
		owner.progressDialog.setCancelable(true);
		owner.progressDialog.setCanceledOnTouchOutside(false);
		owner.progressDialog.show();
	}

	@Override
	public final void dismissLoading() {
		if (this.owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
	}

}
