/*
 * Loads the unused coupon list for MyDeals_UnusedListFragment. showProgress decides whether a
 * progress dialog appears at start. saveToCache marks a page that replaces the list and its stored
 * copy through replaceDealsTypeOne, while other pages are appended. onFinish always ends the
 * pull-to-refresh state, closes the dialog and calls setEmpty with the unused empty text.
 */
package com.alvatix.hotel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.dao.impl.MyDealsDao;
import com.alvatix.hotel.https.MyCouponListParser;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

final class UnusedDealsRequestCallback extends MyCouponListParser {

	private final boolean showProgress;

	private final boolean saveToCache;

	final MyDeals_UnusedListFragment fragment;

	UnusedDealsRequestCallback(MyDeals_UnusedListFragment unusedlistfragment,
			boolean showProgress, boolean saveToCache) {
		super();
		fragment = unusedlistfragment;
		this.showProgress = showProgress;
		this.saveToCache = saveToCache;
	}

	@Override
	public void onStart() {
		// No dialog is made when the fragment has no activity, because both the dialog and its
		// message text need one. A dialog already showing is reused rather than shown twice.
		if (showProgress
				&& (fragment.mProgressDialog == null
						|| !fragment.mProgressDialog.isShowing()) && fragment.getActivity() != null) {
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
		// Code 0 logs the user out and opens login under REQUEST_CODE_DO_LOGIN; every error still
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
		// A null or empty page leaves the items on screen when it would be appended; a page that
		// replaces them empties the list and its stored copy.
		if (list == null || list != null && list.size() == 0) {
			if (saveToCache) {
				fragment.clear();
				fragment.mMyDealsDao.replaceDealsTypeOne(list);
			}
			return;
		}
		// Example: a replacing page of 8 clears the old items, stores the 8 and shows them. A next
		// page of 8 without saveToCache is appended, so 16 are shown.
		if (saveToCache) {
			if (fragment.dealList != null && fragment.dealList.size() > 0)
				fragment.dealList.clear();
			// The DAO is created on first use, and an SQLException from creating it is only
			// printed.
			if (fragment.mMyDealsDao == null) {
				try {
					fragment.mMyDealsDao = new MyDealsDao(fragment.getActivity());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			fragment.mMyDealsDao.replaceDealsTypeOne(list);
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
		fragment.setEmpty(R.string.unused_list_empty);
	}

}
