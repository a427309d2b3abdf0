/*
 * Handles a click to resend the payment code. It starts the button countdown first and then posts
 * the user's id and ticket through PayPostRequest. RefreshCodeCallback reports the outcome into
 * textView.
 */
package com.alvatix.hotel;

import android.view.View;
import android.widget.TextView;

import com.alvatix.hotel.https.PayPostRequest;
import com.alvatix.hotel.model.UserModel;

final class RefreshCodeClickListener implements View.OnClickListener {
    final PayActivity activity;
    private final TextView textView;

    RefreshCodeClickListener(PayActivity paramPayActivity, TextView paramTextView)
    {
        activity = paramPayActivity;
        textView = paramTextView;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The countdown starts before the request and runs even if the request fails. The code
        // button stays disabled until it ends.
        activity.mRefreshHandler.sendEmptyMessage(PayActivity.MESSAGE_CODE_BTN_REFRESH);
        long l = UserModel.getInstance().getUser().getUserId();
        String str = UserModel.getInstance().getUser().getTicket();
        PayPostRequest localPayPostRequest = new PayPostRequest(this.activity);
        localPayPostRequest.addUserParams(l, str);
        localPayPostRequest.request(new RefreshCodeCallback(this, textView));
    }

}
