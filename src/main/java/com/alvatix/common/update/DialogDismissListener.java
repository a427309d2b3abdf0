/*
 * Listener for the update dialog's postpone button; it only closes the dialog and does not use the
 * manager it holds.
 */
package com.alvatix.common.update;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	final UpdateManager manager;

	DialogDismissListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
