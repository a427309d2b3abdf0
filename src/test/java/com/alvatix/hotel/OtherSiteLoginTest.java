/*
 * Runs sign-in through third-party sites. Tapping a site icon on the login screen starts
 * LoginByOtherActivity with a TYPE and a URL, and the page's WebView loads that URL. The test then
 * fetches that page to find the link the user would tap. That link is handed to the page's
 * WebViewClient, which must intercept it. A good callback signs the user in and finishes the page
 * with RESULT_OK, which in turn makes the login screen finish. A forged code keeps the page open
 * with an error, and a cancel resource closes it.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvatix.hotel.model.UserModel;

import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 8 jobs 4 and 5: signing in through QQ, Weibo, Renren, Baidu and (with no Alipay app) Alipay's web page. */
public class OtherSiteLoginTest extends AppTestCase {

    /** Taps the icon on the login screen and opens the site's page that the app is sent to. */
    private static LoginByOtherActivity openSite(LoginActivity login, int iconId, String type) {
        login.findViewById(iconId).performClick();
        // The page may be started after the click returns; peek waits without consuming the
        // intent, which is then taken by getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByOtherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("TYPE"));
        LoginByOtherActivity page = Robolectric.buildActivity(LoginByOtherActivity.class, intent).setup().get();
        // The page must load exactly the URL the login screen put into the intent.
        assertEquals(intent.getStringExtra("URL"), shadowOf(web(page)).getLastLoadedUrl());
        return page;
    }

    private static WebView web(LoginByOtherActivity page) {
        return (WebView) page.findViewById(R.id.mainwebview);
    }

    /** The link the user taps on the site's page: the server's callback. */
    private static String allowLink(LoginByOtherActivity page) throws Exception {
        // Fetches the page the WebView last loaded and takes the callback link out of it with
        // okLink.
        return okLink(get(shadowOf(web(page)).getLastLoadedUrl()));
    }

    private static void tap(LoginByOtherActivity page, String link) {
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        // shouldOverrideUrlLoading must return true, meaning the page handles the callback itself
        // instead of letting the WebView navigate.
        assertTrue(client.shouldOverrideUrlLoading(web(page), link));
    }

    @Test
    public void eachSiteSignsInThroughTheServersCallback() throws Exception {
        int[] icons = {R.id.login_qq_iv, R.id.login_weibo_iv, R.id.login_renren_iv, R.id.login_baidu, R.id.login_alipay_iv};
        String[] types = {"qq", "sina", "renren", "baidu", "alipay"};
        for (int i = 0; i < icons.length; i++) {
            // Signing out at the start of each pass makes every site sign in from scratch, so the
            // name check reflects that site.
            UserModel.getInstance().logout();
            LoginActivity login = LoginTest.openLogin();
            LoginByOtherActivity page = openSite(login, icons[i], types[i]);
            tap(page, allowLink(page));
            waitFor(page::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // The signed-in name starts with the site's type string, showing which site's callback
            // made the user.
            assertTrue(UserModel.getInstance().getUser().getName().startsWith(types[i]));

            // Handing RESULT_OK back to the login screen makes it finish as well.
            shadowOf(login).receiveResult(page.getIntent(), Activity.RESULT_OK, null);
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void refusedCallbackShowsTheErrorAndCancelCloses() throws Exception {
        LoginByOtherActivity page = openSite(LoginTest.openLogin(), R.id.login_qq_iv, "qq");
        // Replaces the hex code in the callback with "forged", so the server refuses the callback
        // and no user is set.
        tap(page, allowLink(page).replaceFirst("code=[0-9a-f]+", "code=forged"));
        waitFor(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertFalse(UserModel.getInstance().hasUser());

        // Loading a resource with loginCancel=1 is enough for the page to close, without any link
        // being tapped.
        shadowOf(web(page)).getWebViewClient().onLoadResource(web(page), server.baseUrl() + "connect/page?loginCancel=1");
        assertTrue(page.isFinishing());
    }
}
