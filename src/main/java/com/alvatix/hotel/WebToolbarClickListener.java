/*
 * Handles clicks on the web toolbar buttons by view id, running back, forward, reload or stop on
 * the activity's WebView.
 */
package com.alvatix.hotel;

import android.view.View;

final class WebToolbarClickListener
    implements android.view.View.OnClickListener
{

    WebToolbarClickListener(WebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    public final void onClick(View view)
    {
        int i = view.getId();
        // With no WebView every click is ignored, and so is any id other than the four buttons.
        if (activity.mWebView != null)
        {
            if (i == R.id.webview_back_btn)
            {
                activity.mWebView.goBack();
                return;
            }
            if (i == R.id.webview_forward_btn)
            {
                activity.mWebView.goForward();
                return;
            }
            if (i == R.id.webview_refresh_btn)
            {
                // Reloads by loading the current URL again and shows stop at once.
                // WebProgressChromeClient brings refresh back when progress reaches 100.
                activity.mWebView.loadUrl(activity.mWebView.getUrl());
                activity.refreshBtn.setVisibility(View.GONE);
                activity.stopBtn.setVisibility(View.VISIBLE);
                return;
            }
            if (i == R.id.webview_stop_btn)
            {
                activity.mWebView.stopLoading();
                // After stopping, stop hides and refresh shows right away.
                activity.stopBtn.setVisibility(View.GONE);
                activity.refreshBtn.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    final WebViewActivity activity;
}
