/*
 * Leaves the payment-success screen for MainActivity with payok set to 0.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PayOkHomeClickListener
  implements View.OnClickListener
{
  PayOkHomeClickListener(PayOKActivity paramPayOKActivity)
  {
    this.activity = paramPayOKActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, MainActivity.class);
    // MainActivity's existing instance is brought back.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle localBundle = new Bundle();
    localBundle.putInt("payok", 0);
    localIntent.putExtras(localBundle);
    this.activity.startActivity(localIntent);
    // Finishing after starting means Back from MainActivity does not reopen the success screen.
    this.activity.finish();
  }

  final PayOKActivity activity;
}
