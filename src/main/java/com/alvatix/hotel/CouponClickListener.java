/*
 * Opens CouponActivity for a result when clicked and logs a buy_click/giftcard analytics event.
 * The current coupon id and payData.count go along as "couponid" and "price".
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CouponClickListener
  implements View.OnClickListener
{
  CouponClickListener(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, CouponActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("couponid", this.activity.payData.couponId);
    localBundle.putDouble("price", this.activity.payData.count);
    localIntent.putExtras(localBundle);
    // The chosen result comes back to PayActivity under request code 1.
    this.activity.startActivityForResult(localIntent, 1);
    MobclickAgent.onEvent(this.activity, "buy_click", "giftcard");
  }

  final PayActivity activity;
}
