/*
 * Dialog button handler on MainActivity that asks the home-screen launcher to add a shortcut to
 * the app. It builds the intent the shortcut will fire, a MAIN/LAUNCHER start of AppGuideActivity.
 * It then wraps that intent, the app_name label and an icon resource in an INSTALL_SHORTCUT
 * broadcast.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvatix.hotel.activitys.AppGuideActivity;

final class AddShortcutListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	AddShortcutListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent localIntent1 = new Intent();
		localIntent1.setClass(this.activity.getApplicationContext(), AppGuideActivity.class);
		localIntent1.setAction(Intent.ACTION_MAIN);
		localIntent1.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent localIntent2 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// Setting duplicate to false asks the launcher not to add a second shortcut when one with
		// this name already exists.
		localIntent2.putExtra("duplicate", false);
		localIntent2.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.activity.getString(R.string.app_name));
		localIntent2.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource
						.fromContext(this.activity.getApplicationContext(), R.drawable.xiaomi));
		localIntent2.putExtra(Intent.EXTRA_SHORTCUT_INTENT, localIntent1);
		this.activity.sendBroadcast(localIntent2);
	}
}
