/*
 * Click handler for the back, forward, refresh and stop buttons in LoginByOtherActivity's browser
 * bar. It acts on the activity's WebView and ignores clicks while that WebView is null.
 */
package com.alvatix.hotel;

import android.view.View;

final class WebNavClickListener implements View.OnClickListener {
	final LoginByOtherActivity activity;

	WebNavClickListener(LoginByOtherActivity paramLoginByOtherActivity) {
		this.activity = paramLoginByOtherActivity;
	}

	@Override
	public final void onClick(View paramView) {
		int i = paramView.getId();
		if (this.activity.mWebView == null) {
			return;
		}
		if (i == R.id.web_back) {
			this.activity.mWebView.goBack();
			return;
		}
		if (i == R.id.web_forward) {
			this.activity.mWebView.goForward();
			return;
		}
		if (i == R.id.web_refresh) {
			this.activity.mWebView.loadUrl(this.activity.mWebView.getUrl());
			// The buttons are swapped at once. LoginWebChromeClient swaps them back when the load
			// reaches 100.
			this.activity.refreshBtn.setVisibility(View.GONE);
			this.activity.stopBtn.setVisibility(View.VISIBLE);
			return;
		}
		if (i == R.id.web_stop) {
			this.activity.mWebView.stopLoading();
			this.activity.stopBtn.setVisibility(View.GONE);
			this.activity.refreshBtn.setVisibility(View.VISIBLE);
		}
	}
}
