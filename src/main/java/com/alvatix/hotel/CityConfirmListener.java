/*
 * Dialog button handler that makes MainActivity switch to localCity, the city LocationCallback
 * matched from a located place name.
 */
package com.alvatix.hotel;

import android.content.DialogInterface;

final class CityConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CityConfirmListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.selectCity(this.activity.localCity);
	}
}
