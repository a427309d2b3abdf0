/*
 * Dialog button handler that closes the dialog and then ends the whole app process with
 * System.exit(0), not just MainActivity.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitConfirmListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		System.exit(0);
	}
}
