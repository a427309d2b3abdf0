/*
 * Dialog button handler for SearchHotelActivity that only dismisses the dialog; the stored
 * activity and button index go unused.
 */
package com.alvatix.hotel.activitys;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final SearchHotelActivity activity;

	DismissDialogListener(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
