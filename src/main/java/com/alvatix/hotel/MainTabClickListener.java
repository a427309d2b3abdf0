/*
 * Tab bar click handler for MainActivity that switches to the fragment index of the tapped tab. It
 * does nothing when that index is already current.
 */
package com.alvatix.hotel;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onClick(View paramView) {
		switch (paramView.getId()) {
		// allorders maps to 0, margin_icon maps to 1 and nearestdeals maps to 2.
		case R.id.allorders_layout:
			if (this.activity.indexFragment != 0) {
				this.activity.changeFragment(0);
			}
			break;
		case R.id.nearestdeals_layout:
			if (this.activity.indexFragment != 2) {
				this.activity.changeFragment(2);
			}
			break;
		case R.id.margin_icon_layout:
			if (this.activity.indexFragment != 1) {
				this.activity.changeFragment(1);
			}
			break;
		}
	}
}
