/*
 * Opens the agreement page from About and checks, through Robolectric's ShadowWebView, which URL
 * WebViewActivity loads, the title it shows, and how its back, forward, refresh and stop buttons
 * follow load progress. Nothing is really loaded: the test calls the chrome client's
 * onProgressChanged itself, fills the shadow's history by hand, and counts goBack and goForward
 * calls instead of watching pages change.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The agreement page from About, in WebViewActivity, and its back / forward / refresh / stop toolbar. */
public class WebViewTest extends AppTestCase {

    @Test
    public void protocolPageAndToolbarDriveTheWebView() throws Exception {
        AboutActivity about = AboutTest.openAbout();
        about.findViewById(R.id.about_protocol).performClick();
        WebViewActivity page = open(about, WebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_page_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/protocol.html", shadow.getLastLoadedUrl());
        assertEquals(page.getString(R.string.about_protocol_name), page.getSupportActionBar().getTitle().toString());

        // Progress 40 is a load still running, so the stop button must be showing at this point.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        View stop = page.findViewById(R.id.webview_stop_btn);
        View refresh = page.findViewById(R.id.webview_refresh_btn);
        assertEquals(View.VISIBLE, stop.getVisibility());
        // Stopping must hide stop and show refresh in its place.
        stop.performClick();
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());

        // Two entries give the page a step to go back to; progress 100 then ends the load, after
        // which back must be enabled.
        shadow.pushEntryToHistory("file:///android_asset/protocol.html");
        shadow.pushEntryToHistory("file:///android_asset/protocol.html#top");
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        View back = page.findViewById(R.id.webview_back_btn);
        assertTrue(back.isEnabled());
        back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        // Forward is only counted here, not checked for being enabled first.
        page.findViewById(R.id.webview_forward_btn).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());

        // Refresh must bring stop back and reload the page's current URL.
        refresh.performClick();
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals(web.getUrl(), shadow.getLastLoadedUrl());
    }
}
