/*
 * Starts an update check from settings. Each click creates a new UpdateManager and marks it as a
 * manual check before calling checkUpdate.
 */
package com.alvatix.hotel;

import android.view.View;

import com.alvatix.common.update.UpdateManager;

final class SettingUpdateClickListener
    implements android.view.View.OnClickListener
{

    SettingUpdateClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onClick(View view)
    {
        UpdateManager manager = new UpdateManager(activity);
        manager.setManualCheck();
        manager.checkUpdate();
    }

    final SettingActivity activity;
}
