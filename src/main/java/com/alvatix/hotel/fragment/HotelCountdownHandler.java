/*
 * Draws the hotel detail countdown on the main thread from posted messages. A message with what 0
 * redraws the countdown, and any other what ends the group timer and stops the clock.
 */
package com.alvatix.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvatix.hotel.util.Formats;

@SuppressLint("HandlerLeak")
final class HotelCountdownHandler extends Handler {

	final HotelDetailFragment fragment;

	HotelCountdownHandler(HotelDetailFragment hoteldetailfragment) {
		super();
		fragment = hoteldetailfragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			fragment.groupTimerEnd();
			fragment.stopClock();
			break;

		case 0:
			if (fragment.countdown != null && fragment.mDetail != null) {
				// A negative timeDiff means the end time has passed, so message 1 is posted to the
				// fragment's handler instead of drawing.
				if (fragment.timeDiff < 0L) {
					fragment.mHandler.sendEmptyMessage(1);
				} else {
					fragment.countdown.setVisibility(View.VISIBLE);
					fragment.countdown.setText(Formats
							.formatDuration(fragment.timeDiff));
				}
			}
			break;
		}
	}
}
