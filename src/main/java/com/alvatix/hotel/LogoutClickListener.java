package com.alvatix.hotel;

import android.view.View;

/**
 * Asks for confirmation before logging out. Confirm and cancel are separate listeners.
 */
final class LogoutClickListener
    implements android.view.View.OnClickListener
{

    LogoutClickListener(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    public final void onClick(View view)
    {
        (new android.app.AlertDialog.Builder(activity)).setTitle(0x7f0b001c).setMessage(0x7f0b0020).setPositiveButton(0x7f0b001d, new LogoutConfirmListener(this)).setNegativeButton(0x7f0b001e, new LogoutCancelListener(this)).show();
    }

    final SettingActivity activity;
}
