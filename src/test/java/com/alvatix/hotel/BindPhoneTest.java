/*
 * Checks that a user without a phone can bind one from the buy screen. Tapping the phone row opens
 * BindActivity, and asking for a code disables the number field and the button and shows the code
 * box. The code the server recorded then completes the bind and saves the phone both in UserModel
 * and in local storage. The second test checks that a short number is refused before any request,
 * and that a wrong code raises a toast and leaves the phone empty. Both tests first sign in
 * through the server's QQ sign-in pages to get an account that has no phone.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.hotel.dao.impl.UserDaoImpl;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.model.UserModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 9 job 5: binding a phone from the buy screen's phone row. */
public class BindPhoneTest extends AppTestCase {

    /** Set-up: a QQ account, which has no phone, signed in through the server's other-site pages. */
    private static User signInWithoutPhone() throws Exception {
        // Three fetches: the loginrequest JSON gives the sign-in page's URL, that page gives the
        // "ok" link, and the link answers with the sign-in JSON passed to signIn.
        String page = get(new JSONObject(get(server.baseUrl() + "connect/loginrequest?name=qq")).getString("url"));
        return signIn(new JSONObject(get(okLink(page))));
    }

    private static BindActivity openFromBuyScreen() throws Exception {
        // Deal 101 serves only to reach a buy screen with a phone row.
        BuyActivity buy = BuyAndPayTest.openBuy(101);
        buy.findViewById(R.id.buy_phone_row).performClick();
        return open(buy, BindActivity.class);
    }

    private static void type(BindActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void phoneIsBoundBySmsAndSaved() throws Exception {
        User user = signInWithoutPhone();
        BindActivity bind = openFromBuyScreen();
        assertEquals(bind.getString(R.string.bind_phone_title, user.getName()),
                ((TextView) bind.findViewById(R.id.mobile_bind_msg_text)).getText().toString());
        type(bind, R.id.mobile_input_mobile_edit, "13922223333");
        bind.findViewById(R.id.mobile_bind_get_code_btn).performClick();
        View code = bind.findViewById(R.id.mobile_input_code_edit);
        // The code box appears only after the server has answered the code request, so the test
        // waits on the looper instead of checking at once.
        waitFor(() -> code.getVisibility() == View.VISIBLE);
        assertFalse(bind.findViewById(R.id.mobile_input_mobile_edit).isEnabled());
        assertFalse(bind.findViewById(R.id.mobile_bind_get_code_btn).isEnabled());

        // Types whatever code the server recorded for this number, so no code is written into the
        // test.
        type(bind, R.id.mobile_input_code_edit, server.smsCode("13922223333"));
        bind.findViewById(R.id.mobile_bind_output_ok_btn).performClick();
        waitFor(bind::isFinishing);
        assertEquals("13922223333", UserModel.getInstance().getUser().getPhone());
        // Checked twice: once in the in-memory user, and once in a fresh read through UserDaoImpl,
        // which shows the phone was also stored.
        assertEquals("13922223333", new UserDaoImpl(bind).getUser().getPhone());
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() throws Exception {
        signInWithoutPhone();
        BindActivity bind = openFromBuyScreen();
        TextView error = (TextView) bind.findViewById(R.id.mobile_bind_error_msg_text);
        // Seven digits is too short for a mobile number, so the error shows at once.
        type(bind, R.id.mobile_input_mobile_edit, "1392222");
        bind.findViewById(R.id.mobile_bind_get_code_btn).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(bind.getString(R.string.register_error_phone), error.getText().toString());

        type(bind, R.id.mobile_input_mobile_edit, "13922224444");
        bind.findViewById(R.id.mobile_bind_get_code_btn).performClick();
        // Waiting for the confirm button means the code request has finished and the server holds
        // a code to compare against.
        waitFor(() -> bind.findViewById(R.id.mobile_bind_output_ok_btn).getVisibility() == View.VISIBLE);
        String sent = server.smsCode("13922224444");
        // The typed code always differs from the one sent: "111111" when the sent code is
        // "000000", else "000000".
        type(bind, R.id.mobile_input_code_edit, sent.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.mobile_bind_output_ok_btn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The QQ account's phone is still the empty string, so a refused code stores nothing.
        assertEquals("", UserModel.getInstance().getUser().getPhone());
    }
}
