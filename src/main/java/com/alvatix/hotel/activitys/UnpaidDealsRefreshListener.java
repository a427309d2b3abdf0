/*
 * Pull-to-refresh handler that calls the controller's reset each time the unpaid-deals list is
 * pulled.
 */
package com.alvatix.hotel.activitys;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UnpaidDealsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final UnpaidDealsActivityNew activity;
	
	UnpaidDealsRefreshListener(UnpaidDealsActivityNew unpaiddealsactivity)
    {
        activity = unpaiddealsactivity;
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		activity.mController.reset();
	}

}
