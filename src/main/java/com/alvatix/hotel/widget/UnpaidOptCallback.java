/*
 * Handles the result of deleting one unpaid order. onStart shows the controller's progress dialog
 * with the delete message unless it is already showing. onSuccess removes the order from the
 * adapter and from the pending list, and onFinish dismisses the dialog and clears the adapter
 * selection once the pending list is empty. On error the id moves to failedIds; code 0 logs out
 * and opens LoginActivity, and otherwise only the first failure of a batch is shown as a toast.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.UnpaidDealsActivityNew;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles one delete request of a batch. All requests of a batch share the same pendingIds and
 * failedIds lists.
 */
final class UnpaidOptCallback extends FallbackJsonHandler {

	private final List pendingIds;
	private final List failedIds;
	private final Long id;
	final UnpaidDealsController owner;

	UnpaidOptCallback(UnpaidDealsController owner, Long id, List pendingIds, List failedIds) {
		super();
		this.owner = owner;
		this.id = id;
		this.pendingIds = pendingIds;
		this.failedIds = failedIds;
	}

	@Override
	public void onStart() {
		// Only the first request that finds the dialog hidden sets it up and shows it; later
		// requests in the batch leave it as it is.
		if (owner.progressDialog == null || !owner.progressDialog.isShowing()) {
			if (owner.progressDialog == null) {
				owner.progressDialog = new ProgressDialog(owner.context);
			}
			owner.progressDialog.setMessage(owner.context.getString(R.string.order_progress_delete));
			owner.progressDialog.setTitle(R.string.search_tips);
			owner.progressDialog.setCancelable(true);
			owner.progressDialog.setCanceledOnTouchOutside(false);
			owner.progressDialog.show();
		}
	}

	@Override
	public void onSuccess(Object response) {
		owner.adapter.removeOrder(id.longValue());
		// id is a Long, so remove(Object) is chosen and the matching element is removed, not an
		// index.
		pendingIds.remove(id);
	}

	@Override
	public void onFinish() {
		// Example: with 3 ids selected, the dialog stays while one is pending; the last one to
		// finish brings the size to 0 and closes it. The selection is cleared only if the dialog
		// was still showing.
		if (pendingIds.size() == 0) {
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
				owner.adapter.clearSelectedIds();
			}
		}
	}

	@Override
	public void onJsonResult(HttpException e, JSONObject responseBody) {
		// failedIds collects ids whose request failed. e must be non-null.
		failedIds.add(id);
		pendingIds.remove(id);
		
		if (e.getCode() == 0) {
			UserModel.getInstance().logout();
			Intent intent = new Intent(owner.context,LoginActivity.class);
			((FragmentActivity)owner.context).startActivityForResult(intent, UnpaidDealsActivityNew.REQUEST_CODE_LOGIN);
			// On code 0 no toast is shown, but the id still counts in failedIds.
			return;
		}
		
		// A size of 1 means this is the batch's first failure, so later failures do not repeat the
		// toast; a code-0 failure that comes first takes that slot.
		if (failedIds.size() == 1) {
			ToastHelper.getInstance(owner.context).showMessage(e.getMessage());
		}
	}
	

}
