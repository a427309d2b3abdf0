/*
 * Loads the refund deals list for RefundlistDealsFragment. showProgress decides whether a progress
 * dialog appears at start. saveToCache marks a page that replaces the list and its stored copy,
 * rather than one appended to it. onFinish always ends the pull-to-refresh state, closes the
 * dialog and calls setEmpty with the refund empty text.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.https.MyOrderListParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

final class RefundDealsRequestCallback extends MyOrderListParser {

	private final boolean showProgress;

	private final boolean saveToCache;

	final RefundlistDealsFragment fragment;

	RefundDealsRequestCallback(RefundlistDealsFragment refundlistFragment, boolean showProgress,
			boolean saveToCache) {
		super();
		fragment = refundlistFragment;
		this.showProgress = showProgress;
		this.saveToCache = saveToCache;
	}

	@Override
	public void onStart() {
		// The dialog is created once and then reused, and a dialog already showing is left alone
		// so it is not shown twice. Back can cancel it, but a touch outside cannot.
		if (showProgress
				&& (fragment.mProgressDialog == null || !fragment.mProgressDialog
						.isShowing())) {
			if (fragment.mProgressDialog == null)
				fragment.mProgressDialog = new ProgressDialog(fragment
						.getActivity());
			fragment.mProgressDialog.setMessage(fragment.getActivity()
					.getString(R.string.mydeals_list_loading));
			fragment.mProgressDialog.setTitle(R.string.dialog_notice_title);
			fragment.mProgressDialog.setCancelable(true);
			fragment.mProgressDialog.setCanceledOnTouchOutside(false);
			fragment.mProgressDialog.show();
		}
	}

	@Override
	public void onJsonResult(HttpException exception, JSONObject json) {
		// Code 0 logs the user out and opens login under REQUEST_CODE_DO_LOGIN; any error still
		// ends the refresh and shows its message.
		if (exception.getCode() == 0) {
			UserModel.getInstance().logout();
			Intent intent = new Intent(fragment.getActivity(),
					LoginActivity.class);
			fragment.startActivityForResult(intent, MyDeals_BaseListFragment.REQUEST_CODE_DO_LOGIN);
		}
		fragment.mPullToRefreshListView.onRefreshComplete();
		ToastHelper.getInstance(fragment.getActivity()).showMessage(
				exception.getMessage());
	}

	@Override
	public void onSuccess(Object obj) {
		List list = (List) obj;
		// A null or empty page changes nothing on screen or in storage.
		if (list == null || list != null && list.size() == 0)
			return;
		// Example: a first page of 10 with saveToCache clears the list, stores the 10 and shows
		// them. A later page of 10 without it is appended, so 20 are shown.
		if (saveToCache) {
			if (fragment.dealList != null && fragment.dealList.size() > 0)
				fragment.dealList.clear();
			if (fragment.mMyDealsDao == null) {
				try {
					fragment.mMyDealsDao = new MyDealsDao(fragment.getActivity());
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}
			fragment.mMyDealsDao.replaceDealsTypeTwo(list);
		}

		fragment.dealList.addAll(list);
		fragment.mAdapter.setDeals(fragment.dealList);
		fragment.mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		fragment.mPullToRefreshListView.onRefreshComplete();
		if (fragment.mProgressDialog != null
				&& fragment.mProgressDialog.isShowing())
			fragment.mProgressDialog.dismiss();
		fragment.setEmpty(R.string.refund_list_empty);
	}

}
