/*
 * Click handler that forwards a delete tap to the activity's doDelete; it holds no state of its
 * own.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class UnpaidDealsDeleteListener implements View.OnClickListener {

	final UnpaidDealsActivityNew activity;
	
	UnpaidDealsDeleteListener(UnpaidDealsActivityNew unpaiddealsactivity)
    {
        activity = unpaiddealsactivity;
    }

	@Override
	public void onClick(View view) {
		activity.doDelete();
	}

}
