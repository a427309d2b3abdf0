/*
 * Keeps link navigation inside the activity's WebView by loading each requested URL into the same
 * view.
 */
package com.alvatix.hotel;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebNavigationClient extends WebViewClient
{

    WebNavigationClient(WebViewActivity webviewactivity)
    {
        super();
        activity = webviewactivity;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        // The page start and finish hooks only pass through to WebViewClient.
        super.onPageFinished(webview, s);
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning true tells the WebView the load is handled here, so links do not open in a
        // separate browser.
        webview.loadUrl(s);
        return true;
    }

    final WebViewActivity activity;
}
