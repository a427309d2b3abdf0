/*
 * Handles one page of unpaid orders for UnpaidDealsController. onStart may show the controller's
 * shared progress dialog. onSuccess puts the page into payDatas, the adapter and the cached table.
 * onJsonResult reports errors and sends the user to log in on code 0. onFinish ends the refresh,
 * dismisses the dialog and updates the empty view.
 */
package com.alvatix.hotel.widget;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.UnpaidDealsActivityNew;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.https.OrderParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

final class UnpaidDealsCallback extends OrderParser {

	/**
	 * When true, onStart shows the progress dialog; the controller's start passes true and reset
	 * passes false.
	 */
	private final boolean showProgress;
	/**
	 * Read by onSuccess to decide whether payDatas is cleared and the table rewritten before the
	 * page is added.
	 */
	private final boolean replace;
	final UnpaidDealsController owner;

	UnpaidDealsCallback(UnpaidDealsController owner, boolean showProgress, boolean replace) {
		super();
		this.owner = owner;
		this.showProgress = showProgress;
		this.replace = true;
	}

	@Override
	public void onStart() {
		if (showProgress) {
			// The dialog is created once and kept on the controller, so later pages and
			// UnpaidOptCallback reuse the same instance.
			if (owner.progressDialog == null) {
				owner.progressDialog = new ProgressDialog(owner.context);
			}
			owner.progressDialog.setMessage(owner.context.getString(R.string.order_progress_loading));
			owner.progressDialog.setTitle(R.string.search_tips);
			owner.progressDialog.setCancelable(true);
			owner.progressDialog.setCanceledOnTouchOutside(false);
			if (!owner.progressDialog.isShowing()) {
				owner.progressDialog.show();
			}
		}
	}

	@Override
	public void onJsonResult(HttpException e, JSONObject responseBody) {
		// Code 0 logs out and opens LoginActivity, and the method still goes on to call
		// listView.onRefreshComplete() and show the message. owner.context must be a FragmentActivity.
		if (e.getCode() == 0) {
			UserModel.getInstance().logout();
			Intent intent = new Intent(owner.context,LoginActivity.class);
			((FragmentActivity)owner.context).startActivityForResult(intent, UnpaidDealsActivityNew.REQUEST_CODE_LOGIN);
		}
		
		owner.listView.onRefreshComplete();
		ToastHelper.getInstance(owner.context).showMessage(e.getMessage());
	}

	@Override
	public void onSuccess(Object response) {
		// Unchecked cast: OrderParser is expected to deliver a List<PayData>.
		List<PayData> dealItems = (List<PayData>) response;
		// Non-empty page: the shown list is cleared and the table rewritten. Null or empty page:
		// the shown list and the table are both cleared.
		if (dealItems != null && (dealItems == null || dealItems.size() != 0)) {
			if (replace) {
				if (owner.payDatas != null && owner.payDatas.size() > 0) {
					owner.payDatas.clear();
				}
				// cacheList wipes the unpaid table and stores this page, so the table mirrors what
				// is shown.
				owner.cacheList(dealItems);
			}
			// With replace set, 3 shown orders and a 2-order page leave 2; without it, the page
			// would be appended, giving 5.
			owner.payDatas.addAll(dealItems);
			owner.adapter.setPayDataList(owner.payDatas);
			owner.adapter.notifyDataSetChanged();
		} else {
			// An empty page clears both the shown list and the table, so no stale orders remain
			// after a reload.
			owner.payDatas.clear();
			owner.adapter.setPayDataList(owner.payDatas);
			owner.adapter.notifyDataSetChanged();
			try {
				DatabaseManager.initInstance(owner.context);
				DatabaseManager.getHelper().CleanUnPayDatasDaoTable();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}



	@Override
	public void onFinish() {
		owner.listView.onRefreshComplete();
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		// Reads payDatas as onSuccess left it to decide whether the empty view is shown.
		owner.updateEmptyView();
	}

}
