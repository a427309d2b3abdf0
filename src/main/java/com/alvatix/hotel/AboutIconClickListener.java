/*
 * Passes each tap on the about screen's icon, together with the tapped view, to
 * AboutActivity.showChannelAndHost, which decides what the tap does.
 */
package com.alvatix.hotel;

import android.view.View;

/**
 * Counts taps on the about logo; the seventh shows the channel and base-URL dialog.
 */
final class AboutIconClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutIconClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showChannelAndHost(v);
	}
}
