/*
 * Checks that a running MainActivity reacts to sign-in and sign-out. After signIn and settle, the
 * my-deals tab hides its check-in prompt, shows the user name, and the pager stays on tab 1. A
 * logout followed by idling the main looper brings the prompt back.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alvatix.hotel.model.UserModel;

import org.junit.Test;

/** Signing in or out while MainActivity runs refreshes the my-deals tab. */
public class LogoutReceiverTest extends AppTestCase {

    @Test
    public void signInAndOutRefreshMyDealsTab() throws Exception {
        MainActivity main = StartTest.openMain(3);
        main.findViewById(R.id.margin_icon_layout).performClick();
        View tab = main.myDealsFragment.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mydeals_docheckin).getVisibility());

        signIn();
        settle();
        assertEquals(View.GONE, tab.findViewById(R.id.mydeals_docheckin).getVisibility());
        assertEquals("tester", ((TextView) tab.findViewById(R.id.mydeals_user_name)).getText().toString());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());

        UserModel.getInstance().logout();
        // Idling the main looper runs what logout posted; without it the tab would still show the
        // signed-in state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mydeals_docheckin).getVisibility());
    }
}
