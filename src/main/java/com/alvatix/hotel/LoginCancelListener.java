/*
 * Cancel listener for LoginByOtherCallback's progress dialog. Cancelling only closes the dialog,
 * since onCancel does nothing.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginByOtherCallback callback;

	LoginCancelListener(LoginByOtherCallback paramLoginByOtherCallback) {
		this.callback = paramLoginByOtherCallback;
	}

	@Override
	public final void onCancel(DialogInterface paramDialogInterface) {
	}
}
