/*
 * Drives the resend-code countdown on the bind screen. Each MESSAGE_CODE_BTN_REFRESH message
 * either shows the remaining seconds and schedules another tick one second later, or, once
 * refreshTime reaches zero, re-enables the button and resets the counter. SendCodeCallback starts
 * the loop.
 */
package com.alvatix.hotel;

import android.os.Handler;
import android.os.Message;

final class BindHandler extends Handler {

	final BindActivity bindActivity;

	BindHandler(BindActivity bindActivity) {
		this.bindActivity = bindActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case BindActivity.MESSAGE_CODE_BTN_REFRESH:
			// With refreshTime 3, successive ticks show 3, 2 and 1, leaving the value at 0. The
			// fourth tick takes the else branch.
			if (this.bindActivity.refreshTime > 0) {
				this.bindActivity.mButtonCode.setEnabled(false);
				this.bindActivity.mButtonCode.setText(this.bindActivity
						.getResources().getString(R.string.resend_countdown,
								new StringBuilder(String.valueOf(this.bindActivity.refreshTime))
										.toString()));
				this.bindActivity.refreshTime = this.bindActivity.refreshTime - 1;
				// Each tick posts exactly one follow-up through the activity's mHandler, so the
				// chain ends only when the else branch stops re-posting.
				this.bindActivity.mHandler.sendEmptyMessageDelayed(BindActivity.MESSAGE_CODE_BTN_REFRESH, 1000L);
			} else {
				this.bindActivity.mButtonCode.setEnabled(true);
				this.bindActivity.mButtonCode.setText(R.string.resend_code);
				// Restoring ENABLED_BTN_TIME here lets the next successful send start a full
				// countdown.
				this.bindActivity.refreshTime = BindActivity.ENABLED_BTN_TIME;
			}
			break;
		}
	}
}
