/*
 * Maps a tap on the bus, driving or walking button to showNaviTypeBar_new with the matching type;
 * any other view id is ignored.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

import com.alvatix.hotel.R;

final class NavTypeClickListener implements View.OnClickListener {
	final NavigationActivity activity;

	NavTypeClickListener(NavigationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Switching on the view id lets one listener instance serve all three buttons.
		switch (v.getId()) {
		case R.id.icon_navibar_busline_layout:
			activity.showNaviTypeBar_new(NavigationActivity.NAVI_TYPE_BUSLINE);
			break;
		case R.id.icon_navibar_driving_layout:
			activity.showNaviTypeBar_new(NavigationActivity.NAVI_TYPE_DRIVING);

			break;
		case R.id.icon_navibar_walking_layout:
			activity.showNaviTypeBar_new(NavigationActivity.NAVI_TYPE_WALKING);
			break;
		default:
			break;
		}
	}

}
