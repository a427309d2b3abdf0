/*
 * Opens the nearby tab, waits for its fragment view, and checks the distance list and the price
 * list against ordered deal ids. Each waitFor holds until draws, from DealListsTest, accepts the
 * expected ids in that order. The radius is changed through the popup that the first sub-tab
 * button opens, and the price order comes from the second list.
 */
package com.alvatix.hotel;

import static com.alvatix.hotel.DealListsTest.draws;
import static com.alvatix.hotel.DealListsTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The nearby tab: located through the location stand-in, deals within 3 km by distance, then 5 km, then by price. */
public class NearDealsTest extends AppTestCase {

    @Test
    public void locatesShowsAddressAndDealsWithinTheChosenRadius() throws Exception {
        MainActivity main = StartTest.openMain(3);
        main.findViewById(R.id.nearestdeals_layout).performClick();
        // The fragment's view is not there right after the click, so the test waits before reading
        // it.
        waitFor(() -> main.mNearDealsFragment.getView() != null);
        View near = main.mNearDealsFragment.getView();
        ListView byDistance = list(near, R.id.ListViewDistance);
        // 秦淮河畔客栈 (deal 106) is about 4.5 km away, outside the first 3 km
        waitFor(() -> draws(byDistance, Arrays.asList(101L, 102L, 103L, 104L, 105L)));
        // The location line is row 0 of the inner adapter, so it is built from the wrapped adapter
        // rather than the header-wrapping one.
        View header = ((HeaderViewListAdapter) byDistance.getAdapter()).getWrappedAdapter().getView(0, null, byDistance);
        assertEquals("当前位置：江苏省南京市玄武区中山路1号",
                ((TextView) header.findViewById(R.id.result_item_extra_text)).getText().toString());

        near.findViewById(R.id.subTabCheckButton1).performClick();
        // The radius choices come from the latest popup window shown in the application.
        View radii = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) radii.findViewById(R.id.popup_list)).performItemClick(null, 2, 0); // 5Km
        waitFor(() -> "5Km".contentEquals(((TextView) near.findViewById(R.id.subTab_Text)).getText()));
        // Widening the radius to 5Km adds deal 106 to the end of the distance list.
        waitFor(() -> draws(byDistance, Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L)));

        near.findViewById(R.id.subTabPriceButton).performClick();
        ListView byPrice = list(near, R.id.ListViewDefault);
        // The price list holds all six deals in its own order, with 104 and 106 ahead of the rest.
        waitFor(() -> draws(byPrice, Arrays.asList(104L, 106L, 101L, 105L, 102L, 103L)));
    }
}
