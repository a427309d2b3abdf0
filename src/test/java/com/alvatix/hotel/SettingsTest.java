/*
 * Opens SettingActivity the way a user does, through the my-deals tab's menu; openSettings is also
 * used by UpdateTest. The logout row is shown only when a user is signed in. Logout asks first
 * with a dialog: the negative button keeps the user, and the positive one clears UserModel,
 * finishes the screen and broadcasts the logout action.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.alvatix.hotel.model.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings from the my-deals tab's menu; logging out from there. */
public class SettingsTest extends AppTestCase {

    @Test
    public void myDealsMenuOpensSettingsWithoutLogoutWhenSignedOut() throws Exception {
        // Signed out: the update, feedback and about rows are shown, and logout is hidden.
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_update).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.feedback).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.about).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void logoutAsksFirstThenSignsOutAndBroadcasts() throws Exception {
        signIn();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.logout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.logout_message), shadowOf(ask).getMessage().toString());
        // Idling runs whatever the button posted to the main looper before the user is checked.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserModel.getInstance().hasUser());

        settings.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserModel.getInstance().hasUser());
        assertTrue(settings.isFinishing());
        // getBroadcastIntents keeps every broadcast sent during the test, so anyMatch finds the
        // logout broadcast wherever it falls in the list.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.alvatix.hotel.broadcast.logout".equals(i.getAction())));
    }

    /** MainActivity, the my-deals tab, its menu's settings item: the settings screen. */
    static SettingActivity openSettings() throws Exception {
        MainActivity main = StartTest.openMain(3);
        main.findViewById(R.id.margin_icon_layout).performClick();
        // Without this settle, the tab's user request could still be pending when the menu is
        // built.
        settle(); // the tab's request for the user answers before the menu is used
        RoboMenu menu = new RoboMenu(main);
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The settings item is the last one; the title check fails loudly if the menu order
        // changes.
        MenuItem item = menu.getItem(menu.size() - 1);
        assertEquals("SETTING", item.getTitle().toString());
        ((RoboMenuItem) item).click();
        return open(main, SettingActivity.class);
    }
}
