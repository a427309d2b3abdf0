/*
 * Listener for the update dialog's positive button: it closes the dialog and starts UpdateService
 * with the URL from the manager's version info.
 */
package com.alvatix.common.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class ManagerOkListener implements DialogInterface.OnClickListener {

	final UpdateManager manager;

	ManagerOkListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent serviceIntent = new Intent(manager.context, UpdateService.class);
		Bundle bundle = new Bundle();
		// The key "file" is the one UpdateService.onStartCommand reads the URL from.
		bundle.putString("file", manager.versionInfo.url);
		serviceIntent.putExtras(bundle);
		manager.context.startService(serviceIntent);
	}

}
