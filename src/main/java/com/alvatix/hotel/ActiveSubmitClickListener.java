/*
 * Checks the activation code typed on ActiveActivity and, when it is not empty, sends it with the
 * current user's id and ticket through an ActiveRequest whose result ActiveSubmitRequestListener
 * handles.
 */
package com.alvatix.hotel;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.hotel.https.ActiveRequest;
import com.alvatix.hotel.model.UserModel;

final class ActiveSubmitClickListener
    implements android.view.View.OnClickListener
{

    ActiveSubmitClickListener(ActiveActivity activeactivity, EditText edittext, TextView textview)
    {
        activity = activeactivity;
        input = edittext;
        errorView = textview;
    }

    public final void onClick(View view)
    {
        // The id and ticket come from UserModel's current user, so a user must already be set when
        // this is clicked.
        long l = UserModel.getInstance().getUser().getUserId();
        String ticket = UserModel.getInstance().getUser().getTicket();
        // The input is trimmed, so a code made only of spaces counts as empty.
        String s = input.getText().toString().trim();
        if (TextUtils.isEmpty(s))
        {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.error_code_empty);
            return;
        } else
        {
            // Clearing the error hides any message left by an earlier empty submit.
            errorView.setVisibility(View.GONE);
            errorView.setText("");
            // The new request is stored on the activity and replaces any earlier one.
            activity.activeRequest = new ActiveRequest(activity);
            activity.activeRequest.addActiveParams(l, ticket, s);
            activity.activeRequest.request(new ActiveSubmitRequestListener(this));
            return;
        }
    }

    final ActiveActivity activity;
    private final EditText input;
    private final TextView errorView;
}
