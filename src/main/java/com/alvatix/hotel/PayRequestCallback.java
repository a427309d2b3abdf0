/*
 * Handles the response to the order-pay request sent by PayClickListener. It uses the shared
 * progress dialog from onStart to onFinish. On success it routes to a payment channel chosen by
 * the returned DealDetail.id. Errors show a fixed failure text, and code 0 sends the user to log
 * in again.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;
import android.content.Intent;

import com.alvatix.common.http.HttpException;
import com.alvatix.common.pay.LakalaPayLauncher;
import com.alvatix.common.pay.UnionPayLauncher;
import com.alvatix.common.pay.alipay.AlipayPayTask;
import com.alvatix.common.pay.alipay.MobileSecurePayHelper;
import com.alvatix.hotel.https.PayResultParser;
import com.alvatix.hotel.model.DealDetail;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class PayRequestCallback extends PayResultParser
{
  PayRequestCallback(PayClickListener paramPayClickListener)
  {
    this.listener = paramPayClickListener;
  }

  @Override
  public final void onFinish()
  {
    this.listener.activity.progressDialog.dismiss();
  }

  @Override
  public final void onJsonResult(HttpException e, JSONObject paramJSONObject)
  {
    // Every error shows the same pay_order_failed text rather than the server's message.
    ToastHelper localToastHelper = ToastHelper.getInstance(this.listener.activity);
    String str = this.listener.activity.getResources().getString(R.string.pay_order_failed);
    localToastHelper.showMessage(str);
    if (e.getCode() == 0)
    {
      UserModel.getInstance().logout();
      Intent localIntent = new Intent(this.listener.activity, LoginActivity.class);
      this.listener.activity.startActivityForResult(localIntent, PayActivity.REQUEST_CODE_DO_LOGIN);
    }
  }

  @Override
  public final void onStart()
  {
    if (this.listener.activity.progressDialog == null)
      this.listener.activity.progressDialog = new ProgressDialog(this.listener.activity);
    this.listener.activity.progressDialog.setMessage(this.listener.activity.getResources().getString(R.string.pay_submitting));
    this.listener.activity.progressDialog.setTitle(R.string.dialog_notice_title);
    this.listener.activity.progressDialog.setCancelable(false);
    this.listener.activity.progressDialog.show();
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    DealDetail localDealDetail = (DealDetail)paramObject;
    // A positive endTime replaces payData.orderId, so a later pay click from the same screen sends
    // that order id.
    if ((localDealDetail != null) && (localDealDetail.endTime > 0L))
      this.listener.activity.payData.orderId = localDealDetail.endTime;
    // id picks the channel. 2, 5 and 6 go to startPayActivity with the whole DealDetail. 3 runs
    // the Alipay task with the city field and mHandler. 7 starts UnionPay and 8 launches Lakala,
    // both with the address field. Any other id calls paySuccess directly.
    switch (localDealDetail.id)
    {
    case 2:
      this.listener.activity.startPayActivity(localDealDetail);
      break;
    case 3:
      MobileSecurePayHelper localMobileSecurePayHelper = new MobileSecurePayHelper(this.listener.activity);
      // The Alipay task runs only when isInstalled returns true; otherwise this branch starts no
      // payment.
      if (localMobileSecurePayHelper.isInstalled())
        new AlipayPayTask().pay(localDealDetail.city, this.listener.activity.mHandler, this.listener.activity);
      break;
    case 5:
      this.listener.activity.startPayActivity(localDealDetail);
      break;
    case 6:
      this.listener.activity.startPayActivity(localDealDetail);
      break;
    case 7:
      new UnionPayLauncher(this.listener.activity).startPayment(this.listener.activity, localDealDetail.address);
      break;
    case 8:
      new LakalaPayLauncher(this.listener.activity);
      LakalaPayLauncher.launch(localDealDetail.address);
      break;
    default:
      this.listener.activity.paySuccess();
      break;
    }
  }

  final PayClickListener listener;
}
