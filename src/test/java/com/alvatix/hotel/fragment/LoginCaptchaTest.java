/*
 * Signs in against the test server with wrong passwords until the captcha row appears. It then
 * checks the message for an empty code, that tapping the image brings a new key, that a wrong code
 * is refused, and that the right code signs in and closes LoginActivity. The fragment's codekey
 * and the server's captchaCode lookup let the test read the real answer for the current image.
 */
package com.alvatix.hotel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvatix.hotel.AppTestCase;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 8 job 2: the captcha the server asks for after failed sign-ins. */
public class LoginCaptchaTest extends AppTestCase {

    /**
     * Fills all three fields, the captcha one even while its row is hidden, and taps login.
     */
    private static void login(LoginActivity a, String password, String code) {
        ((EditText) a.findViewById(R.id.login_account_et)).setText("tester");
        ((EditText) a.findViewById(R.id.login_password_password)).setText(password);
        ((EditText) a.findViewById(R.id.login_code_et)).setText(code);
        a.findViewById(R.id.login_login_btn).performClick();
    }

    @Test
    public void captchaShownRefreshedAndSentWithTheNextLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment f = (LoginFragment) a.getSupportFragmentManager().findFragmentById(R.id.loginfragment_container);
        View row = a.findViewById(R.id.login_code_rl);
        ImageView image = (ImageView) a.findViewById(R.id.login_code_img);
        // The first two failures give the wrong-password toast with the row still hidden; the
        // third must show the captcha row.
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, row.getVisibility());
            login(a, "wrong" + i, "");
            // Copied because the lambda needs an effectively final value.
            int tries = i;
            waitFor(() -> tries == 3 ? row.getVisibility() == View.VISIBLE
                    : "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // Cleared so the next round can't pass on the previous toast.
            ShadowToast.reset();
        }
        String firstKey = f.codekey;
        assertNotNull(server.captchaCode(firstKey));
        assertNotNull(image.getDrawable());

        // Right password with an empty code must be refused at once, since the toast is asserted
        // without waiting.
        login(a, "123456", "");
        assertEquals(a.getString(R.string.verifycode_empty_msg), ShadowToast.getTextOfLatestToast());

        image.performClick();
        waitFor(() -> image.getVisibility() == View.VISIBLE && !firstKey.equals(f.codekey));
        String code = server.captchaCode(f.codekey);

        // Sends a code sure to differ from the real one: 1111 when the answer is 0000, else 0000.
        login(a, "123456", "0000".equals(code) ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserModel.getInstance().hasUser());
        assertEquals(View.VISIBLE, row.getVisibility());

        login(a, "123456", server.captchaCode(f.codekey));
        waitFor(a::isFinishing);
        assertEquals("tester", UserModel.getInstance().getUser().getName());
    }
}
