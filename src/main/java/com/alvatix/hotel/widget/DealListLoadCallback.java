/*
 * Handles the first step of loading the collection list for a CollectionListController. It parses
 * the reply into a list of deal ids, stores it in the owner and then calls loadNextPage. It shares
 * the owner's progress dialog with the other callbacks. On error it toasts the message and ends
 * any pull refresh, and on error code 0 it also logs the user out and starts LoginActivity.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.CollectionActivity;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.https.DealIdListParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
final class DealListLoadCallback extends DealIdListParser {

	final CollectionListController owner;

	DealListLoadCallback(CollectionListController owner) {
		this.owner = owner;
	}

	// 显示ProgressDialog
	@Override
	public final void showLoading() {
		// While the list is refreshing no dialog is shown; the refresh itself is ended later,
		// either on error here or after the page request.
		if (!owner.listView.isRefreshing()) {
			if (owner.progressDialog == null) {
				owner.progressDialog = new ProgressDialog(owner.context);
			}
			owner.progressDialog.setMessage(owner.context
					.getString(R.string.loading_collect));
			owner.progressDialog.setTitle(R.string.app_name);
			owner.progressDialog.setCancelable(true);
			owner.progressDialog.setCanceledOnTouchOutside(false);
			// The isShowing check avoids calling show again on a dialog another callback already
			// opened.
			if (!owner.progressDialog.isShowing()) {
				owner.progressDialog.show();
			}
		}

	}

	@Override
	public final void dismissLoading() {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
	}

	@Override
	public final void onJsonResult(HttpException hte, JSONObject json) {
		ToastHelper.getInstance(owner.context).showMessage(hte.getMessage());
		if (owner.listView.isRefreshing()) {
			owner.listView.onRefreshComplete();
		}
		// The login screen can only be started for a result from a FragmentActivity context, so
		// other contexts just get the toast. The result comes back under
		// CollectionActivity.REQUEST_CODE_LOGIN.
		if (hte.getCode() == 0 && owner.context instanceof FragmentActivity) {
			UserModel.getInstance().logout();
			Intent intent = new Intent(owner.context, LoginActivity.class);
			((FragmentActivity) owner.context).startActivityForResult(intent,
					CollectionActivity.REQUEST_CODE_LOGIN);

		}
	}

	@Override
	public final void onSuccess(Object idlist) {
		// On a list the refresh is left running and is ended by DealPageLoadCallback after the
		// page request. Any other result ends the refresh here and loads nothing.
		if (idlist instanceof List) {
			owner.ids = (List<Long>) idlist;
			owner.loadNextPage();
		} else if (owner.listView.isRefreshing()) {
			owner.listView.onRefreshComplete();
		}
	}

}
