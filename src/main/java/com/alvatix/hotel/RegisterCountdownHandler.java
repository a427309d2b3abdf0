/*
 * Drives the resend countdown on RegisterActivity's code buttons. Each tick disables both buttons,
 * shows the seconds left and posts the next tick one second later. At 0 the buttons are restored
 * and the counter is reset.
 */
package com.alvatix.hotel;

import android.os.Handler;
import android.os.Message;

import com.alvatix.hotel.util.PhoneValidator;

final class RegisterCountdownHandler extends Handler {
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity a) {
        activity = a;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        case RegisterActivity.MESSAGE_CODE_BTN_REFRESH:
            // counts down once per second, then re-enables both buttons
            if (activity.refreshTime > 0)
            {
                activity.mTextViewbtn.setEnabled(false);
                activity.mTextViewbtn.setText(activity.getResources().getString(R.string.resend_countdown, String.valueOf(activity.refreshTime)));
                activity.mButtonRet.setEnabled(false);
                activity.mButtonRet.setText(activity.getResources().getString(R.string.resend_countdown, String.valueOf(activity.refreshTime)));
                activity.refreshTime = activity.refreshTime - 1;
                // The next tick goes through activity.mHandler, not necessarily this instance.
                activity.mHandler.sendEmptyMessageDelayed(RegisterActivity.MESSAGE_CODE_BTN_REFRESH, 1000L);
                // break leaves the switch here, so the reset below runs only once refreshTime is
                // 0.
                break;
            }

            String str1 = activity.mEditTextNum.getText().toString().trim();

            // The get-code button is re-enabled only for a valid phone number. For any other input
            // it stays disabled, though its label is still restored.
            if (PhoneValidator.isPhoneNumber(str1))
                activity.mTextViewbtn.setEnabled(true);

            activity.mTextViewbtn.setText(R.string.get_code);

            activity.mButtonRet.setEnabled(true);

            activity.mButtonRet.setText(R.string.resend_code);

            // After the reset, a refreshTime of 3 would show 3, 2 and 1 again on the next
            // countdown.
            activity.refreshTime = RegisterActivity.ENABLED_BTN_TIME;
            break;
        default:
            break;
        }
    }
}
