/*
 * Tests the launcher's first-run and saved-city paths and holds the start helpers other tests use.
 * nextStarted advances the main looper until an activity has something waiting to start, since the
 * launcher starts its next screen after a delay. fromLauncher walks the launcher, then the city
 * screen if it comes, then MainActivity. openMain skips the launcher by storing a city and the
 * "first" flag before MainActivity is built. dialogSaying and timesAsked look up alert dialogs by
 * message text, and city reads a City row from the test database.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.SelectCityActivity;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.City;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start: launcher image, then the city screen on first run, else MainActivity with its tabs. */
public class StartTest extends AppTestCase {

    @Test
    public void firstRunShowsStartImageThenCityScreen() {
        AlvatixHotelLauncher launcher = Robolectric.buildActivity(AlvatixHotelLauncher.class).setup().get();
        ImageView image = (ImageView) launcher.findViewById(R.id.main_image);
        // The start image is the screen drawable.
        assertEquals(R.drawable.screen, shadowOf(image.getDrawable()).getCreatedFromResId());

        Intent next = nextStarted(launcher);
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        // With no saved city, the launcher opens the city screen with locate=true.
        assertTrue(next.getBooleanExtra("locate", false));
    }

    @Test
    public void savedCityOpensMainWithThreeTabsAndClearsCacheWeekly() throws Exception {
        AppPrefs.saveSelectArea(city(3));
        AlvatixHotelLauncher launcher = Robolectric.buildActivity(AlvatixHotelLauncher.class).setup().get();

        Intent next = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored clear time defaults to 0, so any positive value shows the clear ran during
        // this start.
        assertTrue("weekly clear ran", EXApplication.getInstance().sharedPreferences.getLong("clear_time", 0) > 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        // Three tabs, with the first one shown and its tab control selected.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.allorders_layout).isSelected());
        // The action bar's custom view shows the chosen city's name, here 南京 for city 3.
        TextView cityLabel = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.main_actionbar_location);
        assertEquals("南京", cityLabel.getText().toString());
    }

    static Intent nextStarted(Activity activity) {
        waitFor(() -> {
            // Each poll advances the main looper 100 ms, so a start delayed by, say, 1 s is seen
            // after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // returns that same intent.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The app's start as a user goes through it: the launcher, then the city screen, when it comes, where the city is tapped. */
    static MainActivity fromLauncher(String cityName) {
        Intent next = nextStarted(Robolectric.buildActivity(AlvatixHotelLauncher.class).setup().get());
        // The city screen appears only when no city is saved.
        if (next.getComponent().getClassName().equals(SelectCityActivity.class.getName())) {
            SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
            // The city list fills in asynchronously, so the test waits until a view with that name
            // exists before tapping it.
            waitFor(() -> ChooseCityTest.find(select.getWindow().getDecorView(), cityName) != null);
            ChooseCityTest.find(select.getWindow().getDecorView(), cityName).performClick();
            next = nextStarted(select);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** MainActivity as the launcher opens it, with the given city chosen and the shortcut already offered. */
    public static MainActivity openMain(long cityId) throws Exception {
        AppPrefs.saveSelectArea(city(cityId));
        // With "first" set, MainActivity does not offer the shortcut; commit writes it before the
        // activity is built.
        EXApplication.getInstance().sharedPreferences.edit().putBoolean("first", true).commit();
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /** The shown dialog with this message, or null. */
    static AlertDialog dialogSaying(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; String.valueOf turns a null message into "null",
            // so that case does not throw.
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** How many times a dialog with this message was shown. */
    static int timesAsked(String message) {
        int times = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Counts dismissed dialogs too, so repeated offers are all counted.
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                times++;
            }
        }
        return times;
    }

    public static City city(long id) throws Exception {
        // get(0) throws when no city has this id.
        return DatabaseManager.getHelper().getAllCityDao().queryForEq("cityId", id).get(0);
    }
}
