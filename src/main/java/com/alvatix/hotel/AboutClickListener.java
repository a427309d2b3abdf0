/*
 * Opens the about screen by starting AboutActivity from the SettingActivity given to the
 * constructor, each time the item is clicked.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.view.View;

final class AboutClickListener
    implements android.view.View.OnClickListener
{

    AboutClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    final SettingActivity activity;
}
