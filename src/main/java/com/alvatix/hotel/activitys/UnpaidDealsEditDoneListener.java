/*
 * Click handler that ends edit mode: it clears the flag and the controller's selection, then
 * refreshes the action bar so it reflects both changes.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class UnpaidDealsEditDoneListener implements View.OnClickListener {

	final UnpaidDealsActivityNew activity;
	
	UnpaidDealsEditDoneListener(UnpaidDealsActivityNew unpaiddealsactivity)
    {
        activity = unpaiddealsactivity;
    }

	@Override
	public void onClick(View view) {
		activity.mIsEditable = false;
        activity.mController.clearSelection();
        activity.refreshActionBar();
	}

}
