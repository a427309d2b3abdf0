/*
 * Handles the reply to the bookmark (collect) request sent from the hotel detail screen. onStart
 * and onFinish bracket the request with the fragment's mIsCollecting flag. A failure shows the
 * error, and for code 0 it logs the user out and opens login. A success swaps the menu icon and
 * flips mIsCollected.
 */
package com.alvatix.hotel.fragment;

import android.content.Intent;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class CollectRequestCallback extends FallbackJsonHandler {

	final HotelDetailFragment fragment;

	CollectRequestCallback(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	/* prepare */
	@Override
	public void onStart() {
		fragment.mIsCollecting = true;
	}

	@Override
	public void onJsonResult(HttpException exception, JSONObject json) {
		ToastHelper.getInstance(fragment.mContext).showMessage(
				exception.getMessage());
		if (exception.getCode() == 0) {
			UserModel.getInstance().logout();
			Intent intent = new Intent(fragment.mContext, LoginActivity.class);
			fragment.startActivityForResult(intent, HotelDetailFragment.REQUEST_COLLECT_DO_LOGIN);
		}
	}

	@Override
	public void onSuccess(Object result) {
		// The icon is picked from the state before the flip below: when mIsCollected is true the
		// not-bookmarked icon is shown, and then the flag becomes false.
		if (fragment.mIsCollected)
			fragment.mCollectItem.setIcon(R.drawable.ic_not_bookmarked);
		else
			fragment.mCollectItem.setIcon(R.drawable.ic_bookmarked);
		ToastHelper.getInstance(fragment.mContext).showMessage(
				((JSONObject) result).optString("msg"));
		fragment.mIsCollected = !fragment.mIsCollected;
	}

	/* finish */
	@Override
	public void onFinish() {
		fragment.mIsCollecting = false;
	}
}
