/*
 * An AlertDialog base that applies AlvatixDialogTheme; both progress dialogs extend it.
 */
package com.alvatix.hotel.widget.common;

import android.app.AlertDialog;
import android.content.Context;

import com.alvatix.hotel.R;

public class AlvatixDialog extends AlertDialog {

	/**
	 * Every instance uses AlvatixDialogTheme.
	 */
	public AlvatixDialog(final Context context) {
		super(context, R.style.AlvatixDialogTheme);
	}
}
