/*
 * Walks the three-tab main screen. Each tab button moves the ViewPager and rewrites the custom
 * action bar, swapping the city label for a title. Back from another tab returns to tab 0 and
 * restores the city. Back on tab 0 opens an exit dialog, and its negative button dismisses the
 * dialog while the activity keeps running.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The three tabs, the action bar that follows them, and Back: first to the deals tab, then an exit question. */
public class MainTabsTest extends AppTestCase {

    @Test
    public void tabsSwitchAndBackReturnsToDealsThenAsksBeforeExit() throws Exception {
        MainActivity main = StartTest.openMain(3);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        // The custom action bar view holds both the city label and the title, so both are read
        // from it rather than from the activity layout.
        View bar = main.getSupportActionBar().getCustomView();
        TextView city = (TextView) bar.findViewById(R.id.main_actionbar_location);
        TextView title = (TextView) bar.findViewById(R.id.actionBar_my_deals);

        main.findViewById(R.id.margin_icon_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.margin_icon).isSelected());
        assertEquals("我的订单", title.getText().toString());
        assertEquals(View.GONE, city.getVisibility());

        main.findViewById(R.id.nearestdeals_layout).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("附近酒店", title.getText().toString());

        // A single key-down event is enough for the screen to act; no key-up is sent.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, city.getVisibility());
        assertEquals(View.GONE, title.getVisibility());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = StartTest.dialogSaying("确定要退出吗？");
        assertTrue(exit.isShowing());
        // The negative button cancels the exit; idling the looper lets the dismissal take effect
        // before the dialog state is checked.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }
}
