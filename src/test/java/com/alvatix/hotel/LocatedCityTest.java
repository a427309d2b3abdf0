/*
 * Locating the device yields 南京市, area 3, unless the system property standin.location holds other
 * coordinates with a city and address, or "no fix". Each test that sets the property clears it in
 * a finally block, so the next test gets the default again. The tests cover the offer to switch at
 * start, locating from the nearby tab, the nearby tab after a restore, no offer when the cities
 * agree, and the retry after a failed fix.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.SelectCityActivity;
import com.alvatix.hotel.clock.AppPrefs;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Detecting the city (the stand-in device reports Nanjing): the offer to switch, and a failed fix. */
public class LocatedCityTest extends AppTestCase {

    /**
     * The exact dialog text. StartTest.dialogSaying and timesAsked match dialogs by it.
     */
    static final String QUESTION = "检测到您所在地为 南京市，是否更换城市？";

    @Test
    public void firstStartAsksForTheShortcutAndTheSwitchOnceEachNextStartOnlyOffersTheSwitch() throws Exception {
        // The chosen city 上海市 differs from the located 南京市. So the located area becomes 3,
        // coincide stays 0, and each question comes exactly once.
        StartTest.fromLauncher("上海市");
        waitFor(() -> StartTest.dialogSaying(QUESTION) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the shortcut question comes 500 ms late
        assertEquals(1, StartTest.timesAsked("是否创建快捷方式"));
        assertEquals(1, StartTest.timesAsked(QUESTION));
        assertEquals(3L, AppPrefs.getLocateAreaId());
        assertEquals(0, AppPrefs.getCoincide());
        // Declining keeps Shanghai as the chosen city.
        StartTest.dialogSaying(QUESTION).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Clears the recorded dialogs, so timesAsked counts only the second start.
        ShadowDialog.reset();
        MainActivity main = StartTest.fromLauncher("上海市"); // the chosen city is kept: straight to the main screen
        waitFor(() -> StartTest.dialogSaying(QUESTION) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, StartTest.timesAsked("是否创建快捷方式"));
        settle(); // the user answers once Shanghai's list has loaded
        // Accepting switches to area 3 and sets coincide to 1. The label shows 南京, and the list
        // shows Nanjing's sales order.
        StartTest.dialogSaying(QUESTION).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3L, AppPrefs.getSelectAreaId());
        assertEquals(1, AppPrefs.getCoincide());
        TextView label = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.main_actionbar_location);
        assertEquals("南京", label.getText().toString());
        ListView sales = DealListsTest.list(main.mSearchDealsFragment.getView(), R.id.ListViewPrice);
        waitFor(() -> DealListsTest.draws(sales, Arrays.asList(104L, 101L, 106L, 103L, 102L, 105L)));
    }

    @Test
    public void nearbyTabRecordsTheCityItLocatesIn() throws Exception {
        MainActivity main = StartTest.fromLauncher("南京市");
        waitFor(() -> AppPrefs.getLocateAreaId() == 3L);
        // Moves the fix to Shanghai. Opening the nearby tab locates again, which stores area 2 and
        // lists deal 201.
        System.setProperty("standin.location", "121.4900,31.2410,上海市,上海市黄浦区中山东一路18号");
        try {
            main.findViewById(R.id.nearestdeals_layout).performClick();
            // The nearby fragment's view exists only after its tab is opened.
            waitFor(() -> main.mNearDealsFragment.getView() != null);
            ListView byDistance = DealListsTest.list(main.mNearDealsFragment.getView(), R.id.ListViewDistance);
            waitFor(() -> DealListsTest.draws(byDistance, Arrays.asList(201L)));
            assertEquals(2L, AppPrefs.getLocateAreaId());
        } finally {
            System.clearProperty("standin.location");
        }
    }

    @Test
    public void nearbyTabLocatesAgainAfterTheScreenWasRestoredOnIt() throws Exception {
        // The first MainActivity is finished before a second one is built from a saved-state
        // bundle whose TAB_INDEX is 2.
        StartTest.openMain(3).finish();
        Bundle rotated = new Bundle();
        rotated.putInt(MainActivity.TAB_INDEX, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(rotated).get();
        waitFor(() -> main.mNearDealsFragment.getView() != null); // restored on 附近: no new fix then
        System.setProperty("standin.location", "121.4900,31.2410,上海市,上海市黄浦区中山东一路18号");
        try {
            // Leaving the tab and coming back locates again with the new fix, and deal 201 in the
            // distance list proves it.
            main.findViewById(R.id.allorders_layout).performClick();
            main.findViewById(R.id.nearestdeals_layout).performClick();
            ListView byDistance = DealListsTest.list(main.mNearDealsFragment.getView(), R.id.ListViewDistance);
            waitFor(() -> DealListsTest.draws(byDistance, Arrays.asList(201L)));
        } finally {
            System.clearProperty("standin.location");
        }
    }

    @Test
    public void noOfferWhenLocatedCityIsTheChosenOne() throws Exception {
        StartTest.openMain(3);
        // The title is set once the fix has arrived. Idling then lets any offer dialog be posted,
        // and none is, because the located city is the chosen one.
        waitFor(() -> AppPrefs.getLocation().title != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StartTest.dialogSaying(QUESTION));
    }

    @Test
    public void failedFixOffersRetryOnCityScreen() {
        // With "no fix" the city screen cannot locate, so it shows 定位失败 and the retry view.
        System.setProperty("standin.location", "no fix");
        try {
            SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class,
                    new Intent().putExtra("locate", true)).setup().get();
            TextView located = (TextView) select.findViewById(R.id.mTextViewCity);
            View retry = select.findViewById(R.id.mLocatedCityRetry);
            waitFor(() -> "定位失败".equals(located.getText().toString()));
            assertEquals(View.VISIBLE, retry.getVisibility());

            // The property is cleared before the retry so that the retry gets the default 南京市 fix
            // and hides the retry view. The finally block clears it again in case an earlier step
            // failed.
            System.clearProperty("standin.location");
            retry.performClick();
            waitFor(() -> "我在: 南京市".equals(located.getText().toString()));
            assertEquals(View.GONE, retry.getVisibility());
        } finally {
            System.clearProperty("standin.location");
        }
    }
}
