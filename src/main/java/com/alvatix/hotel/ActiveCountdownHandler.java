/*
 * Runs a one-second countdown on ActiveActivity's resend button by handling
 * MESSAGE_CODE_BTN_REFRESH and re-posting it to the activity's handler until refreshTime reaches
 * zero.
 */
package com.alvatix.hotel;

import android.os.Handler;
import android.os.Message;

final class ActiveCountdownHandler extends Handler
{

    ActiveCountdownHandler(ActiveActivity activeactivity)
    {
        super();
        activity = activeactivity;
    }

    public final void handleMessage(Message message)
    {
        // Any other message code is ignored.
        switch (message.what)
        {
        default:
            return;

        case ActiveActivity.MESSAGE_CODE_BTN_REFRESH:
            // The button shows the value before it is decremented, so with refreshTime at 3 it
            // reads 3, 2 and 1 one second apart, and the fourth message enables it again.
            if (activity.refreshTime > 0)
            {
                activity.mButtonRet.setEnabled(false);
                activity.mButtonRet.setText(activity.getResources().getString(R.string.resend_countdown, String.valueOf(activity.refreshTime)));
                activity.refreshTime = activity.refreshTime - 1;
                activity.mHandler.sendEmptyMessageDelayed(ActiveActivity.MESSAGE_CODE_BTN_REFRESH, 1000L);
                return;
            } else
            {
                activity.mButtonRet.setEnabled(true);
                activity.mButtonRet.setText(R.string.resend_code);
                // The reset lets the next countdown start from ENABLED_BTN_TIME again.
                activity.refreshTime = ActiveActivity.ENABLED_BTN_TIME;
                return;
            }
        }
    }

    final ActiveActivity activity;
}
