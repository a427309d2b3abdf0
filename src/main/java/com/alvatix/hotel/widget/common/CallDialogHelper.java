/*
 * Shows a cancellable list of phone numbers with a cancel button. DialClickListener dials the
 * tapped entry using the context and numbers stored here. A new show first closes any dialog that
 * is showing, and dismissDialog closes it and forgets it.
 */
package com.alvatix.hotel.widget.common;

import android.app.AlertDialog;
import android.content.Context;

import com.alvatix.hotel.R;

public final class CallDialogHelper {

	private AlertDialog dialog = null;

	Context context;
	
	String []  phoneNumbers = null;
	
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    public final void showPhoneDialog(final Context context, final String [] phoneNumbers) {
    	if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		if (phoneNumbers != null && phoneNumbers.length != 0 && context != null) {

			// These are stored before the dialog is built because the click listener reads them
			// later.
			this.context = context;
			this.phoneNumbers= phoneNumbers;
			this.dialog = new AlertDialog.Builder(context).setItems(phoneNumbers, new DialClickListener(this))
					.setTitle(R.string.call_shop).setCancelable(true).setNegativeButton(R.string.cancel, null).show();
		}
    }
}
