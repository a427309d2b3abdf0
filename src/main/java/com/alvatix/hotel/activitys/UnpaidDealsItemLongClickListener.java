/*
 * Long-press handler that turns on edit mode for the unpaid-deals list and refreshes the action
 * bar.
 */
package com.alvatix.hotel.activitys;

import android.view.View;
import android.widget.AdapterView;

final class UnpaidDealsItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final UnpaidDealsActivityNew activity;
	
	UnpaidDealsItemLongClickListener(UnpaidDealsActivityNew unpaiddealsactivity)
    {
        activity = unpaiddealsactivity;
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterview, View view,
			int i, long l) {
		activity.mIsEditable = true;
        activity.refreshActionBar();
		// Returning false reports the long press as not consumed.
		return false;
	}

}
