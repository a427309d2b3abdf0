/*
 * Starts MainActivity without the "first" preference, so it offers a home-screen shortcut;
 * openMain sets that preference to skip the offer. Accepting the offer broadcasts the launcher's
 * install intent, whose shortcut opens the guide screen.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alvatix.hotel.activitys.AppGuideActivity;
import com.alvatix.hotel.clock.AppPrefs;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** On the first start MainActivity offers a home-screen shortcut to the guide screen. */
public class ShortcutTest extends AppTestCase {

    @Test
    public void firstStartOffersShortcutToGuide() throws Exception {
        // Only a chosen city is stored; "first" is left unset, so the offer comes.
        AppPrefs.saveSelectArea(StartTest.city(3));
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The offer is shown after a delay, so the main looper is advanced 500 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog offer = StartTest.dialogSaying("是否创建快捷方式");
        // "first" is written when the offer is made, so later starts do not ask again.
        assertTrue(EXApplication.getInstance().sharedPreferences.contains("first"));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The install request is the most recent broadcast.
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Alvatix酒店", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The default is true, so a missing extra fails this check as well; false asks the
        // launcher not to add a second copy.
        assertFalse(install.getBooleanExtra("duplicate", true));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AppGuideActivity.class.getName(), target.getComponent().getClassName());
    }
}
