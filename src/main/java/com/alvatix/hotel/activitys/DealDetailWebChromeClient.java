/*
 * Mirrors a WebView's load progress onto a ProgressBar: values below 100 set the bar's progress
 * and show it, and reaching 100 hides it.
 */
package com.alvatix.hotel.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class DealDetailWebChromeClient extends WebChromeClient {

	final DealDetailWebActivity activity;
	private final ProgressBar progressBar;
	
	DealDetailWebChromeClient(DealDetailWebActivity dealdetailwebactivity, ProgressBar progressbar)
    {
        activity = dealdetailwebactivity;
        progressBar = progressbar;
    }

	@Override
	public void onProgressChanged(WebView webview, int i) {
		super.onProgressChanged(webview, i);
        // GONE rather than INVISIBLE, so once loading finishes the page takes back the space the
        // bar used.
        if (i < 100)
        {
            progressBar.setProgress(i);
            progressBar.setVisibility(View.VISIBLE);
        } else
        {
            progressBar.setVisibility(View.GONE);
        }
	}

}
