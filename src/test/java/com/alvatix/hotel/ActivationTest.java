/*
 * Robolectric tests of account activation. openActivation signs in as the inactive seed user and
 * follows the ActiveActivity that login starts. One test enters the code the test server issued
 * and expects activation; the other enters a wrong code, then cancels and expects sign-out. The
 * two activities are built separately, so each result is handed back to LoginActivity by hand.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.alvatix.hotel.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 9 job 4 (and issue 8's inactive branch): an inactive sign-in goes on to activation by SMS. */
public class ActivationTest extends AppTestCase {

    /**
     * Kept in fields because the tests deliver ActiveActivity's result back to this login screen
     * with the same intent.
     */
    private LoginActivity login;
    private Intent asked;

    /** The inactive seed user signs in; the activation screen it is sent to, once its code is resent. */
    private ActiveActivity openActivation() {
        login = LoginTest.openLogin();
        LoginTest.typeAndLogin(login, "sleeper", "123456");
        // Sign-in goes through the server, so the test polls until an activity has been started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        asked = shadowOf(login).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(login.getString(R.string.must_verify_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(UserModel.getInstance().getUser().getActive());
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class, asked).setup().get();
        // The activation screen resends a code as soon as it opens, and the test waits for that
        // success toast before touching it.
        waitFor(() -> active.getString(R.string.resend_active_success).equals(ShadowToast.getTextOfLatestToast()));
        Button resend = (Button) active.findViewById(R.id.active_resend_check_code_btn);
        // Right after the resend the button is disabled and its label shows a countdown starting
        // at 30 seconds.
        assertFalse(resend.isEnabled());
        assertEquals("重新获取(30秒)", resend.getText().toString());
        return active;
    }

    private static void submit(ActiveActivity active, String code) {
        ((EditText) active.findViewById(R.id.active_check_code_edit)).setText(code);
        active.findViewById(R.id.active_send_check_code_btn).performClick();
    }

    @Test
    public void smsCodeActivatesAndSignsIn() {
        ActiveActivity active = openActivation();
        // server.smsCode reads the code the test server generated for the seed user's phone.
        submit(active, server.smsCode("13900000000"));
        waitFor(active::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(active).getResultCode());

        // receiveResult replays the OK result to LoginActivity, which then marks the user active,
        // shows a toast and finishes.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(UserModel.getInstance().getUser().getActive());
        assertEquals(login.getString(R.string.msg_user_active_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeStaysAndGivingUpSignsOut() {
        ActiveActivity active = openActivation();
        String code = server.smsCode("13900000000");
        // The submitted code is chosen so that it differs from the real one whatever that is.
        submit(active, code.equals("000000") ? "111111" : "000000");
        // The test waits for the server's wrong-code message; the activity stays open for another
        // try.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(active.isFinishing());

        // A cancelled activation makes LoginActivity sign the user out and finish.
        shadowOf(login).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.msg_user_active_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(UserModel.getInstance().hasUser());
        assertTrue(login.isFinishing());
    }
}
