/*
 * Drives the register screen, opened from the login screen, through its three pager pages: phone
 * and code request, code check, then password. Each test reaches RegisterActivity with a real tap
 * on LoginActivity, so the "request" extra is the one login sends: 1 from the register control and
 * 2 from the forgotten-password control. sendCode and verify must run in that order, because each
 * waits for the pager to reach the next page. Outcomes are read from the UserModel singleton, the
 * latest toast and the result code the screen finishes with.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.model.UserModel;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 9 jobs 1-3: registering with a phone, resetting a forgotten password and reading the agreement. */
public class RegisterTest extends AppTestCase {

    /**
     * Runs before every test; StartTest.city throws if the test database has no city with id 3.
     */
    @Before
    public void locatedCity() throws Exception {
        // the register and reset requests send the located city, found when the app starts
        AppPrefs.saveLocateArea(StartTest.city(3));
    }

    /** Taps the control on the login screen and opens the register screen it starts. */
    private static RegisterActivity open(LoginActivity login, int controlId, int request) {
        // The login screen records the intent it starts instead of launching it, so the test reads
        // it back and builds the register screen itself.
        login.findViewById(controlId).performClick();
        // getNextStartedActivity removes the intent from the queue, so a second start in the same
        // test is read by a later call.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(request, intent.getExtras().getInt("request"));
        // Building from the captured intent gives RegisterActivity the extras exactly as login
        // sent them; setup() runs create, start and resume.
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Page 0: the phone, then the code request; waits for page 1. */
    private static void sendCode(RegisterActivity r, String phone) {
        type(r, R.id.r_f_1_num, phone);
        r.findViewById(R.id.r_f_1_btn).performClick();
        // The page only moves after the server answers the code request, so the test polls instead
        // of asserting at once.
        waitFor(() -> r.mPager.getCurrentItem() == 1);
    }

    /** Page 1: the code, then verify; waits for page 2. */
    private static void verify(RegisterActivity r, String code) {
        type(r, R.id.r_f_2_code, code);
        r.findViewById(R.id.r_f_2_btn).performClick();
        waitFor(() -> r.mPager.getCurrentItem() == 2);
    }

    @Test
    public void registerWithPhoneSignsTheNewUserIn() {
        LoginActivity login = LoginTest.openLogin();
        RegisterActivity r = open(login, R.id.register, 1);
        assertEquals(View.VISIBLE, r.findViewById(R.id.register_protocol).getVisibility());
        sendCode(r, "13911112222");
        // Once page 1 is shown, the second step icon's background is ic_schedule_room2;
        // getCreatedFromResId reports which drawable resource built it.
        assertEquals(R.drawable.ic_schedule_room2,
                shadowOf(r.findViewById(R.id.step_icon_2).getBackground()).getCreatedFromResId());

        // The resend button starts disabled with a 30-second countdown in its label.
        Button resend = (Button) r.findViewById(R.id.r_f_2_btn_ret);
        assertFalse(resend.isEnabled());
        assertEquals("重新获取(30秒)", resend.getText().toString());
        // Idling 31 seconds, one more than the count, makes sure the final countdown tick has run;
        // the button is then enabled and shows the plain resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        assertEquals(r.getString(R.string.resend_code), resend.getText().toString());

        // server.smsCode returns the code the test server issued for this phone, so this check
        // succeeds.
        verify(r, server.smsCode("13911112222"));
        type(r, R.id.r_f_3_pwd, "abc123");
        r.findViewById(R.id.r_f_3_btn).performClick();
        // A successful registration ends by finishing the screen, not by moving the pager.
        waitFor(r::isFinishing);
        assertEquals(RegisterActivity.RESULT_TYPE_REGISTER_SUCC, shadowOf(r).getResultCode());
        assertEquals(r.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // The signed-in user's name is the phone number that was registered.
        assertEquals("13911112222", UserModel.getInstance().getUser().getName());

        // Passing the register result back to login makes login finish with RESULT_OK, so whatever
        // opened login learns that sign-in happened.
        shadowOf(login).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = LoginTest.openLogin();
        RegisterActivity r = open(login, R.id.login_forget_pwd_tv, 2);
        // The agreement row is shown only for request 1 (register) and is gone for request 2
        // (reset).
        assertEquals(View.GONE, r.findViewById(R.id.register_protocol).getVisibility());
        sendCode(r, "13800000000");
        verify(r, server.smsCode("13800000000"));
        // For a reset, page 2's button carries the reset label instead of the register one.
        assertEquals(r.getString(R.string.reset_password_button), ((Button) r.findViewById(R.id.r_f_3_btn)).getText().toString());
        type(r, R.id.r_f_3_pwd, "newpass1");
        r.findViewById(R.id.r_f_3_btn).performClick();
        waitFor(r::isFinishing);
        assertEquals(r.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());

        // This sign-in can succeed only if the server has stored the new password.
        LoginTest.typeAndLogin(login, "tester", "newpass1");
        waitFor(login::isFinishing);
        assertTrue(UserModel.getInstance().hasUser());
    }

    @Test
    public void agreementLinkShowsTheShippedPage() throws Exception {
        RegisterActivity r = open(LoginTest.openLogin(), R.id.register, 1);
        // The agreement link opens WebViewActivity with show=1.
        r.findViewById(R.id.r_f_1_protocol).performClick();
        Intent intent = shadowOf(r).getNextStartedActivity();
        assertEquals(1, intent.getExtras().getInt("show"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/protocol.html",
                shadowOf((WebView) page.findViewById(R.id.web_page_view)).getLastLoadedUrl());
        // Reading the asset directly confirms that the shipped file has the agreement heading.
        try (InputStream in = page.getAssets().open("protocol.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>用户协议</h1>"));
        }
    }

    @Test
    public void uncheckedAgreementWrongCodeAndShortPasswordAreRefused() {
        RegisterActivity r = open(LoginTest.openLogin(), R.id.register, 1);
        TextView error = (TextView) r.findViewById(R.id.register_schedule_error_information);
        ((CheckBox) r.findViewById(R.id.r_f_1_check)).setChecked(false);
        type(r, R.id.r_f_1_num, "13911113333");
        r.findViewById(R.id.r_f_1_btn).performClick();
        assertEquals(r.getString(R.string.register_error_agreement), error.getText().toString());
        assertEquals(0, r.mPager.getCurrentItem());
        ((CheckBox) r.findViewById(R.id.r_f_1_check)).setChecked(true);
        sendCode(r, "13911113333");
        String code = server.smsCode("13911113333");
        // The typed code can never equal the issued one: when the server issued 000000 the test
        // types 111111, otherwise 000000, so an issued 483920 gives 000000.
        type(r, R.id.r_f_2_code, code.equals("000000") ? "111111" : "000000");
        r.findViewById(R.id.r_f_2_btn).performClick();
        // The refusal arrives as a toast after the server answers, and the pager stays on page 1.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, r.mPager.getCurrentItem());

        verify(r, code);
        // A five-character password is refused locally: the error is shown, the screen stays open
        // and no user is signed in.
        type(r, R.id.r_f_3_pwd, "abc12");
        r.findViewById(R.id.r_f_3_btn).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(r.getString(R.string.register_error_password_short), error.getText().toString());
        assertFalse(r.isFinishing());
        assertFalse(UserModel.getInstance().hasUser());
    }
}
