/*
 * Drives the resend countdown on PayActivity's code button. Each MESSAGE_CODE_BTN_REFRESH message
 * shows the remaining seconds and posts the next message one second later through
 * activity.mRefreshHandler. When refreshTime reaches 0 it restores the button instead. refreshTime
 * lives on the activity, so whoever sends the first message starts the count from its current
 * value.
 */
package com.alvatix.hotel;

import android.os.Handler;
import android.os.Message;

final class CodeCountdownHandler extends Handler
{
  CodeCountdownHandler(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case PayActivity.MESSAGE_CODE_BTN_REFRESH:
      // counts down once per second, then re-enables the code button
      if (this.activity.refreshTime > 0)
      {
        this.activity.mButtonCode.setEnabled(false);
        this.activity.mButtonCode.setText(this.activity.getResources().getString(R.string.pay_code_resend_in, String.valueOf(this.activity.refreshTime)));
        // The value is shown before it is decremented, so a start of 3 shows 3, 2 and 1 and then
        // restores the button about three seconds later.
        this.activity.refreshTime = this.activity.refreshTime - 1;
        this.activity.mRefreshHandler.sendEmptyMessageDelayed(PayActivity.MESSAGE_CODE_BTN_REFRESH, 1000L);
      }
      else
      {
        this.activity.mButtonCode.setEnabled(true);
        this.activity.mButtonCode.setText(R.string.pay_code_get);
        // Resetting to ENABLED_BTN_TIME lets the next countdown start from the full time instead
        // of 0.
        this.activity.refreshTime = PayActivity.ENABLED_BTN_TIME;
      }
      break;
    default:
      break;
    }
  }

  final PayActivity activity;
}
