package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.alvatix.hotel.model.UserModel;

import org.junit.Test;

/** Signing in or out while MainActivity runs refreshes the my-deals tab. */
public class LogoutReceiverTest extends AppTestCase {

    @Test
    public void signInAndOutRefreshMyDealsTab() throws Exception {
        MainActivity main = StartTest.openMain(3);
        main.findViewById(R.id.margin_icon_layout).performClick();
        assertFalse(main.myDealsFragment.islogin);

        signIn();
        settle();
        assertTrue(main.myDealsFragment.islogin);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());

        UserModel.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.myDealsFragment.islogin);
    }
}
