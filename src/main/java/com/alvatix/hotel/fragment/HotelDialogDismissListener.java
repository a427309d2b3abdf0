/*
 * Closes the dialog when any of its buttons is pressed, whatever the which value; nothing on the
 * fragment changes.
 */
package com.alvatix.hotel.fragment;

import android.content.DialogInterface;

final class HotelDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final HotelDetailFragment fragment;

	HotelDialogDismissListener(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
