/*
 * Asks for confirmation before logging out by showing a dialog whose buttons are handled by
 * LogoutConfirmListener and LogoutCancelListener.
 */
package com.alvatix.hotel;

import android.view.View;

final class LogoutClickListener
    implements android.view.View.OnClickListener
{

    LogoutClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    /**
     * Both button handlers get this listener so they can reach the settings activity through it.
     */
    public final void onClick(View view)
    {
        (new android.app.AlertDialog.Builder(activity)).setTitle(R.string.dialog_notice_title).setMessage(R.string.logout_message).setPositiveButton(R.string.logout_confirm, new LogoutConfirmListener(this)).setNegativeButton(R.string.logout_cancel, new LogoutCancelListener(this)).show();
    }

    final SettingActivity activity;
}
