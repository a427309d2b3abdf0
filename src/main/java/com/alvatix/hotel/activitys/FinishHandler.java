/*
 * Message handler that finishes SearchHotelActivity on what == 1; every message is still passed on
 * to the base Handler.
 */
package com.alvatix.hotel.activitys;

import android.os.Handler;
import android.os.Message;

final class FinishHandler extends Handler {
	final SearchHotelActivity activity;

	FinishHandler(SearchHotelActivity searchHotelActivity) {
		super();
		activity = searchHotelActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 1)
			this.activity.finish();
		super.handleMessage(paramMessage);
	}
}
