/*
 * Dialog button handler that deletes the controller's selected deals, leaves edit mode and redraws
 * the action bar to match.
 */
package com.alvatix.hotel.activitys;

import android.content.DialogInterface;

final class UnpaidDealsConfirmListener implements android.content.DialogInterface.OnClickListener {

	final UnpaidDealsActivityNew activity;
	
	UnpaidDealsConfirmListener(UnpaidDealsActivityNew unpaiddealsactivity)
    {
        activity = unpaiddealsactivity;
    }

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.mController.deleteSelected();
        activity.mIsEditable = false;
        // Runs after the flag is cleared, so the bar reflects non-edit mode.
        activity.refreshActionBar();
	}

}
