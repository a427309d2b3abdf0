/*
 * Callback for the feedback request sent by FeedbackSubmitListener, driving FeedbackActivity's
 * progress dialog and messages. onStart shows a progress dialog, and an error result shows the
 * exception's message as a toast. Success toasts a confirmation and closes the activity. onFinish
 * hides the dialog.
 */
package com.alvatix.hotel;

import android.app.ProgressDialog;

import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.https.PassThroughParser;
import com.alvatix.hotel.util.ToastHelper;

import org.json.JSONObject;

final class FeedbackRequestCallback extends PassThroughParser
{
  final FeedbackSubmitListener parent;

  FeedbackRequestCallback(FeedbackSubmitListener paramFeedbackSubmitListener)
  {
    parent = paramFeedbackSubmitListener;
  }

  @Override
  public final void onStart()
  {
    // The dialog is created once and kept on the activity, so later submissions reuse it.
    if (this.parent.activity.progressDialog == null)
    {
      this.parent.activity.progressDialog = new ProgressDialog(this.parent.activity);
      this.parent.activity.progressDialog.setMessage(this.parent.activity.getResources().getString(R.string.feedback_sending));
      this.parent.activity.progressDialog.setTitle(R.string.dialog_notice_title);
    }
    this.parent.activity.progressDialog.show();
  }

  @Override
  public final void onJsonResult(HttpException paramHttpException, JSONObject paramJSONObject)
  {
    ToastHelper.getInstance(this.parent.activity).showMessage(paramHttpException.getMessage());
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    ToastHelper.getInstance(this.parent.activity).showMessage(R.string.feedback_sent);
    this.parent.activity.finish();
  }

  @Override
  public final void onFinish()
  {
    // This relies on onStart having created the dialog first.
    this.parent.activity.progressDialog.dismiss();
  }
}
