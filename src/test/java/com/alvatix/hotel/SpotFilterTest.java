/*
 * Uses the area filter on the deals tab. The popup's district list starts with "全城" followed by
 * the city's districts and is cached as a single row in the spinner table. Picking a district
 * opens the spot list; picking a spot closes the popup, relabels the filter and narrows the
 * distance list to deals 101 and 102. Picking "全城" restores the label, empties the cached table
 * and brings back all six deals. tap clicks only rows that are actually laid out and drawn.
 */
package com.alvatix.hotel;

import static com.alvatix.hotel.DealListsTest.dids;
import static com.alvatix.hotel.DealListsTest.draws;
import static com.alvatix.hotel.DealListsTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.hotel.db.DatabaseManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The area filter of the deals tab: district, then spot, narrows the list; "全城" clears the filter and its cached table. */
public class SpotFilterTest extends AppTestCase {

    @Test
    public void spotNarrowsTheListAndWholeCityClearsIt() throws Exception {
        MainActivity main = StartTest.openMain(3);
        View deals = main.mSearchDealsFragment.getView();
        // Before any filter, the price list holds six deals.
        waitFor(() -> dids(list(deals, R.id.ListViewPrice)).size() == 6);

        deals.findViewById(R.id.sub_tab_check_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView districts = (ListView) content.findViewById(R.id.spot_list);
        // "全城" first, then the city's three districts from city/spots
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 4);
        // The loaded district list is stored as one row.
        assertEquals(1, DatabaseManager.getHelper().getAllSpinnerDao().countOf());

        // Choosing a district shows the spot panel.
        tap(districts, 1); // 玄武区
        assertEquals(View.VISIBLE, content.findViewById(R.id.full).getVisibility());
        tap((ListView) content.findViewById(R.id.spot_list2), 0); // 新街口
        // Choosing a spot closes the popup.
        assertFalse(popup.isShowing());
        TextView label = (TextView) deals.findViewById(R.id.sub_tab_check_tv);
        waitFor(() -> "新街口".contentEquals(label.getText()));
        ListView filtered = list(deals, R.id.ListViewDistance);
        // draws from DealListsTest checks that the distance list draws exactly 101 and 102.
        waitFor(() -> draws(filtered, Arrays.asList(101L, 102L)));

        deals.findViewById(R.id.sub_tab_check_btn).performClick();
        // The back control returns from the spot panel to the district list.
        content.findViewById(R.id.full_back).performClick();
        tap(districts, 0); // 全城
        waitFor(() -> "全城".contentEquals(label.getText()));
        // Choosing "全城" empties the cached table, and the list returns to six deals.
        assertEquals(0, DatabaseManager.getHelper().getAllSpinnerDao().countOf());
        waitFor(() -> dids(list(deals, R.id.ListViewPrice)).size() == 6);
    }

    /** Taps a row as a finger can: only where the list is shown and draws that row. */
    private static void tap(ListView list, int position) {
        // Without a frame, the popup's rows have no height yet and the check below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the popup out
        // getChildAt counts from the first visible row, so the position is shifted by it; a
        // scrolled-off row gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " drawn", list.isShown() && row != null && row.getHeight() > 0);
        list.performItemClick(row, position, 0);
    }
}
