/*
 * Builds one VIEW intent for AboutActivity.WEIXIN_URL and only narrows which app may handle it.
 */
package com.alvatix.hotel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the official WeChat account page: in WeChat when it is installed, else in the browser.
 */
final class AboutWeixinClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutWeixinClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AboutActivity.WEIXIN_URL));
		// getLaunchIntentForPackage returns null when the app is missing or has no launcher entry.
		// The intent is then left open to any app that can view the URL.
		if (activity.getPackageManager().getLaunchIntentForPackage(AboutActivity.WEIXIN_APK_PACKAGE_NAME) != null) {
			intent.setPackage(AboutActivity.WEIXIN_APK_PACKAGE_NAME);
		}
		activity.startActivity(intent);
	}
}
