/*
 * Click handler for FeedbackActivity's send button. It checks the message length, then builds and
 * sends a FeedbackRequest, with FeedbackRequestCallback handling the outcome.
 */
package com.alvatix.hotel;

import android.view.View;

import com.alvatix.hotel.https.FeedbackRequest;
import com.alvatix.hotel.util.ToastHelper;

final class FeedbackSubmitListener
  implements View.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackSubmitListener(FeedbackActivity paramFeedbackActivity)
  {
    activity = paramFeedbackActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str1 = this.activity.mEditTextMsg.getText().toString().trim();
    String str2 = this.activity.mEditTextMail.getText().toString().trim();
    // Length is counted after trim, so "  too short  " becomes 9 characters and is rejected. The
    // mail field is passed as typed, even when empty.
    if (str1.length() < 10)
    {
      ToastHelper.getInstance(this.activity).showMessage(R.string.feedback_too_short);
      return;
    }
    this.activity.feedbackRequest = new FeedbackRequest(this.activity);
    this.activity.feedbackRequest.addFeedbackParams(str1, str2);
    this.activity.feedbackRequest.request(new FeedbackRequestCallback(this));
  }
}
