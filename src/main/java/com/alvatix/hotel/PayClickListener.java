/*
 * Submits the order payment when clicked. When payData.needCheck is 1, an entered code is required
 * first. The user's id and ticket, the deal, its options, the coupon, the pay mode, the code, the
 * order id and paySerialNo go into a PayRequest kept on the activity. PayRequestCallback handles
 * the response, and analytics events record the click and the pay mode.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alvatix.hotel.https.PayRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

final class PayClickListener
  implements View.OnClickListener
{
  PayClickListener(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // str stays null when no code check is needed, and that null is passed as the code parameter.
    String str = null;
    if (this.activity.payData.needCheck == 1)
    {
      str = this.activity.mEditText.getText().toString().trim();
      if (TextUtils.isEmpty(str))
      {
        ToastHelper.getInstance(this.activity).showMessage(R.string.pay_code_enter);
        // An empty or blank code shows pay_code_enter and sends nothing.
        return;
      }
    }
    long l = UserModel.getInstance().getUser().getUserId();
    String str2 = UserModel.getInstance().getUser().getTicket();
    Log.v("PayRequest", "payData.payMode===" + this.activity.payData.payMode);
    this.activity.payRequest = new PayRequest(this.activity);
    this.activity.payRequest.addOrderPayParams(l, str2, this.activity.payData.dealid, this.activity.payData.getBuyoptions(), this.activity.payData.couponId, this.activity.payData.payMode, str, this.activity.payData.orderId, this.activity.paySerialNo);
    this.activity.payRequest.request(new PayRequestCallback(this));
    MobclickAgent.onEvent(this.activity, "buy_click", "next2");
    // Labels do not follow the mode numbers: mode 3 logs paystyle1 and mode 2 logs paystyle2. A
    // mode outside 0 and 2 to 8, such as 1, logs only next2.
    switch (this.activity.payData.payMode)
    {
    default:
      break;
    case 2:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle2");
      break;
    case 3:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle1");
      break;
    case 4:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle3");
      break;
    case 5:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle4");
      break;
    case 0:
      MobclickAgent.onEvent(this.activity, "buy_click", "paysytle0");
      break;
    case 6:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle5");
      break;
    case 7:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle6");
      break;
    case 8:
      MobclickAgent.onEvent(this.activity, "buy_click", "paystyle7");
      break;
    }
  }

  final PayActivity activity;
}
