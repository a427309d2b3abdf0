/*
 * Opens the feedback screen by starting FeedbackActivity from the SettingActivity given to the
 * constructor, each time the item is clicked.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener
    implements android.view.View.OnClickListener
{

    FeedbackClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    final SettingActivity activity;
}
