/*
 * Callback for MyDealDetailActivity's hotel detail request. It shows a non-cancelable progress
 * dialog and toasts the exception message on error. On success it stores the HotelDetail, copies
 * its name and title into myDeals and refreshes the screen. onFinish closes the dialog.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.https.HotelDetailParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class MyDealDetailCallback extends HotelDetailParser {
	final MyDealDetailActivity activity;

	MyDealDetailCallback(MyDealDetailActivity paramMyDealDetailActivity) {
		this.activity = paramMyDealDetailActivity;
	}

	@Override
	public final void onStart() {
		// The dialog is created once and reused by later requests. Each start resets its message
		// and title.
		if (this.activity.progressDialog == null) {
			this.activity.progressDialog = new ProgressDialog(this.activity);
		}
		this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.get_hotel_detail_now));
		this.activity.progressDialog.setTitle(R.string.waiting);
		this.activity.progressDialog.setCancelable(false);
		this.activity.progressDialog.show();
	}

	@Override
	public final void onJsonResult(HttpException paramHttpException, JSONObject paramJSONObject) {
		ToastHelper.getInstance(this.activity).showMessage(paramHttpException.getMessage());
	}

	@Override
	public final void onSuccess(Object paramObject) {
		// BuyClickListener passes this hotelDetail on to BuyActivity.
		this.activity.hotelDetail = ((HotelDetail) paramObject);
		this.activity.myDeals.setBusinessName(this.activity.hotelDetail.getName());
		this.activity.myDeals.setBusinessTitle(this.activity.hotelDetail.getTitle());
		this.activity.refreshView();
	}

	@Override
	public final void onFinish() {
		this.activity.progressDialog.dismiss();
	}
}
