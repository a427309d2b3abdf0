/*
 * Loads the deal options for the buy screen. While the request runs, it shows a loading dialog
 * that can't be cancelled. On success it copies the OrderSummary's limit, lowLimit, buyCount and
 * items into the activity's payData, then builds the view from those options. On failure it toasts
 * the error message. An error code of 0 also logs the user out, records an analytics event and
 * opens LoginActivity for a result under REQUEST_CODE_DO_LOGIN.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.DealOptionsParser;
import com.alvatix.hotel.model.OrderSummary;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

final class BuyDataCallback extends DealOptionsParser {

	final BuyActivity buyActivity;

	BuyDataCallback(BuyActivity buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onStart() {
		if (this.buyActivity.progressDialog == null) {
			this.buyActivity.progressDialog = new ProgressDialog(this.buyActivity);
		}

		this.buyActivity.progressDialog.setMessage(this.buyActivity
				.getResources().getString(R.string.buy_loading_options));
		this.buyActivity.progressDialog.setTitle(R.string.dialog_notice_title);
		this.buyActivity.progressDialog.setCancelable(false);
		this.buyActivity.progressDialog.show();
	}

	@Override
	public final void onJsonResult(HttpException e, JSONObject json) {
		ToastHelper.getInstance(this.buyActivity).showMessage(
				e.getMessage());
		// 用户未登录
		if (e.getCode() == 0) {
			// The local user is cleared before the login screen is started for a result.
			UserModel.getInstance().logout();
			MobclickAgent.onEvent(this.buyActivity, "login_src", "btn_buy");
			Intent loginIntent = new Intent(this.buyActivity, LoginActivity.class);
			this.buyActivity.startActivityForResult(loginIntent, BuyActivity.REQUEST_CODE_DO_LOGIN);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		// The result is cast directly to OrderSummary, so any other type would throw
		// ClassCastException.
		OrderSummary orderSummary = (OrderSummary) result;
		// These values stay in payData. BuyNextClickListener later checks lowLimit, and the whole
		// object is passed on to PayActivity.
		this.buyActivity.payData.limit = orderSummary.limit;
		this.buyActivity.payData.lowLimit = orderSummary.lowLimit;
		this.buyActivity.payData.buyCount = orderSummary.buyCount;
		this.buyActivity.payData.options = orderSummary.items;
		// initView receives the same list that was just stored in payData.options.
		this.buyActivity.initView(this.buyActivity.payData.options);
	}

	@Override
	public final void onFinish() {
		this.buyActivity.progressDialog.dismiss();
	}
}
