/*
 * Handles the negative button of the logout confirmation dialog by only dismissing it, so the user
 * stays logged in.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class LogoutCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    LogoutCancelListener(LogoutClickListener logoutclicklistener)
    {
        owner = logoutclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final LogoutClickListener owner;
}
