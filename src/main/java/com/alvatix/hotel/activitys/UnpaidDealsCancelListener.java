/*
 * Dialog button handler that does nothing, leaving the selection and edit mode as they were.
 */
package com.alvatix.hotel.activitys;

import android.content.DialogInterface;

final class UnpaidDealsCancelListener implements android.content.DialogInterface.OnClickListener {

	final UnpaidDealsActivityNew activity;
	
	UnpaidDealsCancelListener(UnpaidDealsActivityNew unpaiddealsactivity)
    {
        activity = unpaiddealsactivity;
    }

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}

}
