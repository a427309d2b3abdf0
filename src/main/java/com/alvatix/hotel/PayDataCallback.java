/*
 * Handles the response to PayActivity's pay-info request. onStart shows a progress dialog that
 * cannot be cancelled, and onFinish dismisses it. onSuccess copies the CouponGroup into payData
 * and then rebuilds the coupon, balance, code, amount-due and pay-mode sections in that order.
 * onJsonResult shows the error message.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.PayInfoParser;
import com.alvatix.hotel.model.CouponGroup;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class PayDataCallback extends PayInfoParser
{
  PayDataCallback(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  @Override
  public final void onFinish()
  {
    this.activity.progressDialog.dismiss();
  }

  @Override
  public final void onJsonResult(HttpException e, JSONObject paramJSONObject)
  {
    ToastHelper.getInstance(this.activity).showMessage(e.getMessage());
    // On error code 0 the user is logged out and LoginActivity opens under REQUEST_CODE_DO_LOGIN;
    // other codes only show the toast.
    if (e.getCode() == 0)
    {
      UserModel.getInstance().logout();
      Intent localIntent = new Intent(this.activity, LoginActivity.class);
      this.activity.startActivityForResult(localIntent, PayActivity.REQUEST_CODE_DO_LOGIN);
    }
  }

  @Override
  public final void onStart()
  {
    // The dialog is created once and kept in activity.progressDialog, where PayRequestCallback and
    // RefreshCodeCallback reuse it.
    if (this.activity.progressDialog == null)
      this.activity.progressDialog = new ProgressDialog(this.activity);
    this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.pay_loading_info));
    this.activity.progressDialog.setTitle(R.string.dialog_notice_title);
    this.activity.progressDialog.setCancelable(false);
    this.activity.progressDialog.show();
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    CouponGroup localCouponGroup = (CouponGroup)paramObject;
    this.activity.payData.balance = localCouponGroup.balance;
    // needCheck stored here is the value PayClickListener tests; 1 means a code must be entered
    // before paying.
    this.activity.payData.needCheck = localCouponGroup.needCheck;
    this.activity.initCoupon(localCouponGroup.coupon);
    this.activity.initBalance();
    this.activity.initPayCode();
    this.activity.needPay();
    this.activity.initPayMode(localCouponGroup.items);
  }

  final PayActivity activity;
}
