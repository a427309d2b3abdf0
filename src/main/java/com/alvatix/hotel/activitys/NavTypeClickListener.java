package com.alvatix.hotel.activitys;

import android.view.View;

final class NavTypeClickListener implements View.OnClickListener {
	final NavigationActivity activity;

	NavTypeClickListener(NavigationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Each of the three navigation-type views selects its own bar mode; clicks from any other
		// view are ignored.
		switch (v.getId()) {
		case 2131099993:
			activity.showNaviTypeBar_new(1);
			break;
		case 2131099995:
			activity.showNaviTypeBar_new(0);

			break;
		case 2131099997:
			activity.showNaviTypeBar_new(2);
			break;
		default:
			break;
		}
	}

}
