/*
 * Pager adapter with three fixed pages that hands out the fragments MainActivity already holds
 * instead of creating new ones.
 */
package com.alvatix.hotel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class MainPagerAdapter extends FragmentStatePagerAdapter {
	final MainActivity activity;

	public MainPagerAdapter(MainActivity paramMainActivity, FragmentManager paramFragmentManager) {
		super(paramFragmentManager);
		this.activity = paramMainActivity;
	}

	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final Fragment getItem(int paramInt) {
		// Position 0 is search deals, 1 is my deals and 2 is near deals. These are the same
		// indexes MainTabClickListener passes to changeFragment. Any other position gives null.
		switch (paramInt) {
		case 0:
			return this.activity.mSearchDealsFragment;
		case 1:
			return this.activity.myDealsFragment;
		case 2:
			return this.activity.mNearDealsFragment;
		}
		return null;
	}
}
