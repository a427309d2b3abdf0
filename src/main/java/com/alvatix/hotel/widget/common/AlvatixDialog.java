package com.alvatix.hotel.widget.common;

import android.app.AlertDialog;
import android.content.Context;

import com.alvatix.hotel.R;

public class AlvatixDialog extends AlertDialog {

	/**
	 * The byte is not read. Every instance uses AlvatixDialogTheme.
	 */
	public AlvatixDialog(final Context context, final byte b) {
		super(context, R.style.AlvatixDialogTheme);
	}

	public AlvatixDialog(final Context context) {
		this(context, (byte) 0);
	}
}
