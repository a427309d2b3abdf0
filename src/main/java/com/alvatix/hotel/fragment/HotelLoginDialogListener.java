/*
 * Answers the login prompt dialog by showing the collect-login toast and opening LoginActivity for
 * a result. It uses REQUEST_COLLECT_DO_LOGIN, the same code as the collect callback's code-0 path,
 * so both logins return under one code.
 */
package com.alvatix.hotel.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.util.ToastHelper;

final class HotelLoginDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final HotelDetailFragment fragment;

	HotelLoginDialogListener(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ToastHelper.getInstance(fragment.mContext).showMessage(
				R.string.collect_login_toast);
		Intent intent = new Intent(fragment.mContext, LoginActivity.class);
		fragment.startActivityForResult(intent, HotelDetailFragment.REQUEST_COLLECT_DO_LOGIN);

	}
}
