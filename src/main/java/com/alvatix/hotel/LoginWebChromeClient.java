/*
 * Keeps LoginByOtherActivity's browser controls in step with page loading. Below 100 percent it
 * shows the progress bar and stop button. At 100 it shows refresh and sets back and forward from
 * the WebView's history.
 */
package com.alvatix.hotel;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoginWebChromeClient extends WebChromeClient {
	final LoginByOtherActivity activity;

	LoginWebChromeClient(LoginByOtherActivity paramLoginByOtherActivity) {
		this.activity = paramLoginByOtherActivity;
	}

	@Override
	public final void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		// Example: progress 40 sets the bar to 40 and returns. The history buttons are only
		// updated once a load reaches 100.
		if (paramInt < 100) {
			this.activity.progressBar.setProgress(paramInt);
			this.activity.progressBar.setVisibility(View.VISIBLE);
			this.activity.refreshBtn.setVisibility(View.GONE);
			this.activity.stopBtn.setVisibility(View.VISIBLE);
			return;
		}
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.stopBtn.setVisibility(View.GONE);
		this.activity.refreshBtn.setVisibility(View.VISIBLE);
		// Each button gets an active icon when enabled and a plain one when not.
		if (paramWebView.canGoBack()) {
			this.activity.backBtn.setEnabled(true);
			this.activity.backBtn.setImageResource(R.drawable.web_back_s);
		} else {
			this.activity.backBtn.setEnabled(false);
			this.activity.backBtn.setImageResource(R.drawable.web_back);
		}
		if (paramWebView.canGoForward()) {
			this.activity.forwardBtn.setEnabled(true);
			this.activity.forwardBtn.setImageResource(R.drawable.web_forward_s);
		} else {
			this.activity.forwardBtn.setEnabled(false);
			this.activity.forwardBtn.setImageResource(R.drawable.web_forward);
		}
	}
}
