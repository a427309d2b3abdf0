package com.alvatix.hotel;

import static com.alvatix.hotel.DealListsTest.dids;
import static com.alvatix.hotel.DealListsTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.hotel.db.DatabaseManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The area filter of the deals tab: district, then spot, narrows the list; "全城" clears the filter and its cached table. */
public class SpotFilterTest extends AppTestCase {

    @Test
    public void spotNarrowsTheListAndWholeCityClearsIt() throws Exception {
        MainActivity main = StartTest.openMain(3);
        View deals = main.mSearchDealsFragment.getView();
        waitFor(() -> dids(list(deals, R.id.ListViewPrice)).size() == 6);

        deals.findViewById(R.id.sub_tab_check_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView districts = (ListView) content.findViewById(R.id.spot_list);
        // "全城" first, then the city's three districts from city/spots
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 4);
        assertEquals(1, DatabaseManager.getHelper().getAllSpinnerDao().countOf());

        districts.performItemClick(null, 1, 0); // 玄武区
        assertEquals(View.VISIBLE, content.findViewById(R.id.full).getVisibility());
        ((ListView) content.findViewById(R.id.spot_list2)).performItemClick(null, 0, 0); // 新街口
        assertFalse(popup.isShowing());
        TextView label = (TextView) deals.findViewById(R.id.sub_tab_check_tv);
        waitFor(() -> "新街口".contentEquals(label.getText()));
        ListView filtered = list(deals, R.id.ListViewDistance);
        waitFor(() -> dids(filtered).equals(Arrays.asList(101L, 102L)));

        deals.findViewById(R.id.sub_tab_check_btn).performClick();
        content.findViewById(R.id.full_back).performClick();
        districts.performItemClick(null, 0, 0); // 全城
        waitFor(() -> "全城".contentEquals(label.getText()));
        assertEquals(0, DatabaseManager.getHelper().getAllSpinnerDao().countOf());
        waitFor(() -> dids(list(deals, R.id.ListViewPrice)).size() == 6);
    }
}
