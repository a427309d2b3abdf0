/*
 * WebViewClient for the deal detail page that gives the WebView focus once a page finishes
 * loading; the page-start callback only passes through to the default handling.
 */
package com.alvatix.hotel.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DealDetailWebViewClient extends WebViewClient {

	final DealDetailWebActivity activity;
	
	DealDetailWebViewClient(DealDetailWebActivity dealdetailwebactivity)
    {
        activity = dealdetailwebactivity;
    }

	@Override
	public void onPageFinished(WebView webview, String s) {
		// With focus on the WebView, key events go to the page.
		webview.requestFocus();
	}

	@Override
	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		super.onPageStarted(webview, s, bitmap);
	}

}
