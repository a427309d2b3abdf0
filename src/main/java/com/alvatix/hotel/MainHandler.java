/*
 * Handler for MainActivity that shows the city change dialog on HANDLER_WHAT_SHOW_CITY, which
 * LocationCallback posts. Other message codes are ignored.
 */
package com.alvatix.hotel;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case MainActivity.HANDLER_WHAT_SHOW_CITY:
			this.activity.showCityChangeDialog();
			return;
		}
	}
}
