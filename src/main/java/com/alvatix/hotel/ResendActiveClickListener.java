/*
 * Resends the activation code for the current user and restarts the resend button countdown.
 */
package com.alvatix.hotel;

import android.view.View;

import com.alvatix.hotel.https.ResendCodeRequest;
import com.alvatix.hotel.model.UserModel;

final class ResendActiveClickListener
    implements android.view.View.OnClickListener
{

    ResendActiveClickListener(ActiveActivity activeactivity)
    {
        activity = activeactivity;
    }

    public final void onClick(View view)
    {
        // The refresh message is queued before the request is built, so the countdown starts
        // whatever the request's outcome.
        activity.mHandler.sendEmptyMessage(ActiveActivity.MESSAGE_CODE_BTN_REFRESH);
        long l = UserModel.getInstance().getUser().getUserId();
        String s = UserModel.getInstance().getUser().getTicket();
        // The new request replaces any earlier one stored on the activity.
        activity.resendCodeRequest = new ResendCodeRequest(activity);
        activity.resendCodeRequest.addUserParams(l, s);
        activity.resendCodeRequest.request(new ResendActiveCallback(this));
    }

    final ActiveActivity activity;
}
