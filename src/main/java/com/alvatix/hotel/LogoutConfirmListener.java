/*
 * Logs the user out when the logout is confirmed: the dialog is dismissed, UserModel logs out, and
 * the settings screen closes.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

import com.alvatix.hotel.model.UserModel;

final class LogoutConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    LogoutConfirmListener(LogoutClickListener logoutclicklistener)
    {
        owner = logoutclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        UserModel.getInstance().logout();
        // The activity is reached through the owning LogoutClickListener.
        owner.activity.finish();
    }

    final LogoutClickListener owner;
}
