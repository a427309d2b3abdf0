/*
 * Leaves the payment-success screen for UnusedDealsActivity with payok set to 1.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.hotel.activitys.UnusedDealsActivity;

final class PayOkDealsClickListener
  implements View.OnClickListener
{
  PayOkDealsClickListener(PayOKActivity paramPayOKActivity)
  {
    this.activity = paramPayOKActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, UnusedDealsActivity.class);
    // Activities above an existing UnusedDealsActivity are closed.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle localBundle = new Bundle();
    localBundle.putInt("payok", 1);
    localIntent.putExtras(localBundle);
    this.activity.startActivity(localIntent);
    // Finishing after starting removes PayOKActivity from the back stack.
    this.activity.finish();
  }

  final PayOKActivity activity;
}
