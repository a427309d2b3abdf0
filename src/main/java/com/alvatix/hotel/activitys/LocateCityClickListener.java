/*
 * Tapping the located-city row selects the matched local city, or starts a new location lookup
 * when none has been matched.
 */
package com.alvatix.hotel.activitys;

import android.view.View;

final class LocateCityClickListener implements View.OnClickListener {
	final SelectCityActivity activity;

	LocateCityClickListener(SelectCityActivity selectCityActivity) {
		super();
		activity = selectCityActivity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.localCity != null)
			this.activity.selectCity(this.activity.localCity);
		else
			this.activity.startLocate();
	}
}
