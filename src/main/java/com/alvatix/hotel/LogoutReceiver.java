/*
 * Broadcast receiver for MainActivity that handles the logout, login and paysucc broadcasts. It
 * resets the my deals comment view and shows the current fragment again through changeFragment.
 */
package com.alvatix.hotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutReceiver extends BroadcastReceiver {
	final MainActivity activity;

	LogoutReceiver(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		String str = paramIntent.getAction();
		// Any other action is ignored.
		if ((str.equals("com.alvatix.hotel.broadcast.logout")) || (str.equals("com.alvatix.hotel.broadcast.login")) || (str.equals("com.alvatix.hotel.broadcast.paysucc"))) {
			this.activity.myDealsFragment.resetCommentView();
			this.activity.changeFragment(this.activity.indexFragment);
		}
	}
}
