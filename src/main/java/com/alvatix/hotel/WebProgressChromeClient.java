/*
 * Shows WebView loading progress on the WebViewActivity toolbar. While loading, a progress bar and
 * the stop button are shown; once done, the refresh button returns and back and forward are
 * enabled to match history.
 */
package com.alvatix.hotel;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressChromeClient extends WebChromeClient
{

    WebProgressChromeClient(WebViewActivity webviewactivity)
    {
        super();
        activity = webviewactivity;
    }

    public final void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
        // At 42, the bar shows 42 and stop is visible; at 100, the bar hides and the history
        // buttons are updated.
        if (i < 100)
        {
            activity.progressBar.setProgress(i);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.refreshBtn.setVisibility(View.GONE);
            activity.stopBtn.setVisibility(View.VISIBLE);
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.stopBtn.setVisibility(View.GONE);
        activity.refreshBtn.setVisibility(View.VISIBLE);
        if (webview.canGoBack())
        {
            activity.backBtn.setEnabled(true);
            // The _s drawables go with the enabled state, and the plain ones with the disabled
            // state.
            activity.backBtn.setImageResource(R.drawable.web_back_s);
        } else
        {
            activity.backBtn.setEnabled(false);
            activity.backBtn.setImageResource(R.drawable.web_back);
        }
        if (webview.canGoForward())
        {
            activity.forwardBtn.setEnabled(true);
            activity.forwardBtn.setImageResource(R.drawable.web_forward_s);
            return;
        } else
        {
            activity.forwardBtn.setEnabled(false);
            activity.forwardBtn.setImageResource(R.drawable.web_forward);
            return;
        }
    }

    final WebViewActivity activity;
}
