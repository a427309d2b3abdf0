/*
 * Robolectric tests for the about screen, each opened through settings by openAbout against the
 * test server. One checks that the Weibo link opens the page the server answers with and the
 * WeChat link opens WEIXIN_URL. Another checks that an unreachable server falls back to a fixed
 * Weibo page, and the last that the seventh logo tap shows a dialog whose OK stores the base URL.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** About, from settings: the Weibo page the server names, the WeChat page, and the logo's hidden dialog. */
public class AboutTest extends AppTestCase {

    @Test
    public void weiboOpensServerPageWeixinOpensAccountPage() throws Exception {
        AboutActivity about = openAbout();
        about.findViewById(R.id.weibo_textview).performClick();
        // The Weibo click waits on a server reply, so the test polls until an activity has been
        // started.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent weibo = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weibo.getAction());
        assertEquals(server.baseUrl() + "weibo?city=nanjing", weibo.getDataString());

        about.findViewById(R.id.lovewx).performClick();
        // No wait is needed here, since the WeChat link starts its activity within the click.
        Intent weixin = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals(AboutActivity.WEIXIN_URL, weixin.getDataString());
    }

    @Test
    public void weiboFallsBackToFixedPageWhenServerUnreachable() throws Exception {
        AboutActivity about = openAbout();
        // Nothing is expected to listen on local port 1, so the lookup fails and the fallback page
        // opens; the base URL changes only after the screen is open.
        EXApplication.getInstance().setBaseUrl("http://127.0.0.1:1/");
        about.findViewById(R.id.weibo_textview).performClick();
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        assertEquals("http://m.weibo.cn/u/1234567890", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void seventhLogoTapShowsChannelAndBaseUrlWhichOkKeeps() throws Exception {
        AboutActivity about = openAbout();
        View logo = about.findViewById(R.id.app_logo);
        for (int i = 0; i < 6; i++) {
            logo.performClick();
        }
        // Six taps must not show any dialog yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        logo.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the end of the title is checked: the base URL on its own line.
        assertTrue(shadowOf(dialog).getTitle().toString().endsWith("\n" + server.baseUrl()));

        // Removing the stored base URL first proves that the OK button writes it back rather than
        // the value being left over.
        EXApplication.getInstance().sharedPreferences.edit().remove("baseurl").commit();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button posted before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.baseUrl(), EXApplication.getInstance().sharedPreferences.getString("baseurl", null));
    }

    /**
     * Shared with other tests; it goes through the settings screen rather than starting
     * AboutActivity directly.
     */
    static AboutActivity openAbout() throws Exception {
        SettingActivity settings = SettingsTest.openSettings();
        settings.findViewById(R.id.about).performClick();
        return open(settings, AboutActivity.class);
    }
}
