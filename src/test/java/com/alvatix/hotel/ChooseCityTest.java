/*
 * Drives the city picker three ways: from MainActivity's action bar label, as the located-city
 * screen, and through its search box. Each test opens SelectCityActivity through openCityScreen,
 * which waits for the list to load, and then acts on the views that click and find locate by their
 * text. Results are checked in the result intent, in AppPrefs and in the service that a pick
 * starts. The first test then hands the result back to MainActivity, so that the label and the
 * deals tab can be checked as well.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.SelectCityActivity;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.service.UpdateCityService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Choosing a city from the action bar: the city screen's groups and search, the result 1013 and the deals tab reset. */
public class ChooseCityTest extends AppTestCase {

    @Test
    public void chosenCityGoesBackToMainAndDealsTabReloads() throws Exception {
        // Area 3 is the same id the located 南京市 row stores later, so the screen starts on another
        // city than 上海市 (area 2) and the pick is a real change.
        MainActivity main = StartTest.openMain(3);
        TextView label = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.main_actionbar_location);
        label.performClick();
        // The label opens the picker for a result with request code 1012, and with "locate" false,
        // so the picker does not look up the device's city.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1012, request.requestCode);
        assertFalse(request.intent.getBooleanExtra("locate", true));

        SelectCityActivity select = openCityScreen(request.intent);
        // click matches the full name 上海市, but the result carries the short name 上海, without 市.
        click(select, "上海市");
        assertTrue(select.isFinishing());
        assertEquals(1013, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("上海", result.getStringExtra("city_short_name"));
        // The pick is stored before the screen returns: area id 2, and the city moves to index 0
        // of the search history.
        assertEquals(2L, AppPrefs.getSelectAreaId());
        assertEquals("上海", AppPrefs.getCitySearchHistory()[0].shortName);
        // The pick also starts UpdateCityService, and the test pins its "param" extra to 4.
        Intent service = shadowOf(select).getNextStartedService();
        assertEquals(UpdateCityService.class.getName(), service.getComponent().getClassName());
        assertEquals(4, service.getIntExtra("param", 0));

        // receiveResult replays the 1013 result the way the framework would, so MainActivity's own
        // result handling updates the label and the deals fragment's Menustate.
        shadowOf(main).receiveResult(request.intent, 1013, result);
        assertEquals("上海", label.getText().toString());
        assertEquals(3, main.mSearchDealsFragment.Menustate);
    }

    @Test
    public void firstRunTakesLocatedCityRowAndGoesOnToMain() {
        // With "locate" true the located row is filled in asynchronously, so the test waits for
        // its text before tapping it.
        SelectCityActivity select = openCityScreen(new Intent().putExtra("locate", true));
        TextView located = (TextView) select.findViewById(R.id.mTextViewCity);
        waitFor(() -> "我在: 南京市".equals(located.getText().toString()));
        // Taking the located row stores area 3 and sets coincide to 1. It then starts MainActivity
        // directly instead of returning a result.
        select.findViewById(R.id.controlCity1).performClick();
        assertEquals(3L, AppPrefs.getSelectAreaId());
        assertEquals(1, AppPrefs.getCoincide());
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchMatchesPinyinLettersInOrderOrPartOfTheName() {
        SelectCityActivity select = openCityScreen(new Intent().putExtra("locate", false));
        ExpandableListAdapter adapter = ((ExpandableListView) select.findViewById(R.id.mExpandableListView))
                .getExpandableListAdapter();
        // recent cities are empty: hot cities, then the letters B G H N S
        assertEquals(6, adapter.getGroupCount());
        // Group 0 is the hot-city header. The other five are the letter groups B, G, H, N and S.
        assertEquals("热门城市", adapter.getGroup(0));

        // Calling onQueryTextChange directly skips the SearchView widget. "nj" matches pinyin
        // initials in order, which leaves one group whose only child is 南京.
        select.onQueryTextChange("nj");
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("南京", ((City) adapter.getChild(0, 0)).shortName);

        // A Chinese character matches any part of a name, and in the server's city data three
        // cities contain 州.
        select.onQueryTextChange("州");
        assertEquals(3, adapter.getChildrenCount(0));

        // No city has the initials z then s, so group 0 stays but holds no children.
        select.onQueryTextChange("zs");
        assertEquals(0, adapter.getChildrenCount(0));
    }

    /**
     * The adapter fills asynchronously, so this waits until it holds more than one group and then
     * idles the main looper. That lets the posted row layout run before callers search the views.
     */
    SelectCityActivity openCityScreen(Intent intent) {
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) select.findViewById(R.id.mExpandableListView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        return select;
    }

    /**
     * The assertion uses the name as its message, so a missing city fails with that name instead
     * of a NullPointerException.
     */
    static void click(SelectCityActivity select, String name) {
        View cell = find(select.findViewById(R.id.mExpandableListView), name);
        assertNotNull(name, cell);
        cell.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first match. A match must be a clickable
     * TextView whose whole text equals the given text. Returns null when the subtree has no match.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
