/*
 * Drives the login screen in Robolectric against the test server through five cases: a sign-in
 * started from the my-deals tab, a wrong password, empty fields, an unreachable server, and the
 * saved user-name drop-down. openLogin and typeAndLogin are also used by other test classes.
 * typeAndLogin only fills the two fields and clicks, so each test waits or settles itself until
 * the asynchronous answer arrives. The stored name history is read directly through
 * UserHistoryDaoImpl to check what the screen saved.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alvatix.hotel.dao.impl.UserHistoryDaoImpl;
import com.alvatix.hotel.db.model.UserHistory;
import com.alvatix.hotel.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: signing in with a name and password, and the user-name history. */
public class LoginTest extends AppTestCase {

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * findViewById works at once.
     */
    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The click starts the request but returns before any answer, so callers must wait on the
     * outcome; an empty string is passed through as typed so the screen's own checks can be
     * tested.
     */
    static void typeAndLogin(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_account_et)).setText(name);
        ((EditText) login.findViewById(R.id.login_password_password)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
    }

    @Test
    public void signInFromMyDealsTabGoesBackSignedIn() throws Exception {
        MainActivity main = StartTest.openMain(3);
        // Switches to the my-deals tab, whose fragment view holds the sign-in link.
        main.findViewById(R.id.margin_icon_layout).performClick();
        main.myDealsFragment.getView().findViewById(R.id.tv_click_to_login).performClick();
        // The intent the tab started is replayed into a new LoginActivity, so the login screen
        // sees the same extras and receiveResult below can be matched to the request.
        Intent asked = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();

        typeAndLogin(login, "tester", "123456");
        // The login screen finishes itself only after a successful answer, so isFinishing is the
        // signal that sign-in completed.
        waitFor(login::isFinishing);
        assertEquals("tester", UserModel.getInstance().getUser().getName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.alvatix.hotel.broadcast.login".equals(i.getAction())));
        // never 1 or 2: PayActivity reads those as a coupon result
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());

        // Hands the login screen's result back to MainActivity as if it had returned; this is what
        // lets the tab refresh and show the name.
        shadowOf(main).receiveResult(asked, shadowOf(login).getResultCode(), null);
        TextView name = (TextView) main.myDealsFragment.getView().findViewById(R.id.mydeals_user_name);
        waitFor(() -> "tester".equals(name.getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        typeAndLogin(login, "tester", "654321");
        // The expected text is the server's own message, checked verbatim, not a local string
        // resource.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserModel.getInstance().hasUser());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAsking() {
        LoginActivity login = openLogin();
        // An empty password is caught first and gives the password hint; an empty name then gives
        // the name hint, both without any answer to wait for.
        typeAndLogin(login, "tester", "");
        assertEquals(login.getString(R.string.user_password_hint), ShadowToast.getTextOfLatestToast());
        typeAndLogin(login, "", "123456");
        assertEquals(login.getString(R.string.user_empty_hint), ShadowToast.getTextOfLatestToast());
        // refused before the name is saved or anything is sent
        assertTrue(new UserHistoryDaoImpl(login).getHistories().isEmpty());
    }

    @Test
    public void serverOutOfReachShowsTheError() {
        // Points the base URL at a local port where no server is expected, so the request fails
        // with a connection error and the network-failure toast appears.
        EXApplication.getInstance().setBaseUrl("http://127.0.0.1:9/");
        LoginActivity login = openLogin();
        typeAndLogin(login, "tester", "123456");
        waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void namesAreSavedBeforeLoginOfferedAndClearedByTheLastRow() {
        LoginActivity first = openLogin();
        typeAndLogin(first, "nobody", "123456");
        // settle lets the refused request run its course; the name was stored before sending, so
        // "nobody" stays in the history.
        settle(); // refused, but the name is kept
        typeAndLogin(first, "tester", "123456");
        waitFor(first::isFinishing);

        LoginActivity login = openLogin();
        AutoCompleteTextView name = (AutoCompleteTextView) login.findViewById(R.id.login_account_et);
        // Focusing the password field first and then the name field produces a real focus change
        // onto the name field, which is what opens the drop-down.
        login.findViewById(R.id.login_password_password).requestFocus();
        name.requestFocus();
        assertTrue("the saved names drop down when the name field gets focus", name.isPopupShowing());
        ListAdapter rows = name.getAdapter();
        // Two rows with the newest first: "tester" signed in last, so it heads the list.
        assertEquals(2, rows.getCount());
        assertEquals("tester", ((UserHistory) rows.getItem(0)).getUsername());
        assertEquals("nobody", ((UserHistory) rows.getItem(1)).getUsername());

        View firstRow = rows.getView(0, null, null);
        // With two rows the first has its clear control hidden; only the last row carries it.
        assertEquals(View.GONE, firstRow.findViewById(R.id.item_delete_layout).getVisibility());
        // The listener is called directly with a null parent, so it can rely only on the row view
        // and position.
        name.getOnItemClickListener().onItemClick(null, firstRow, 0, 0);
        assertEquals("tester", name.getText().toString());

        waitFor(() -> rows.getCount() == 1); // narrowed to the names starting with what is typed
        // After filtering, the single remaining row is also the last one, so its clear control is
        // visible; clicking it empties the whole stored history, not just one name.
        View clear = rows.getView(0, null, null).findViewById(R.id.item_delete_layout);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertTrue(new UserHistoryDaoImpl(login).getHistories().isEmpty());
        assertEquals(0, rows.getCount());
    }
}
