/*
 * Click handler on AboutActivity that opens the phone dialer with a fixed number already filled
 * in.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallPhoneListener implements View.OnClickListener {
	final AboutActivity activity;

	CallPhoneListener(AboutActivity paramAboutActivity) {
		this.activity = paramAboutActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Uri localUri = Uri.parse("tel:4000000000");
		// ACTION_DIAL only shows the dialer and the user still has to place the call, so no call
		// permission is needed.
		Intent localIntent = new Intent(Intent.ACTION_DIAL, localUri);
		this.activity.startActivity(localIntent);
	}
}
