/*
 * Checks SearchHotelActivity, reached from the deals tab's search menu item. searchField builds
 * the activity's options menu into a RoboMenu and takes out the ActionBarSherlock SearchView,
 * whose setQuery(query, true) submits the text as the keyboard's search key would. A successful
 * query is stored under "searchhotel_cache" in shared preferences and appears in the history list,
 * whose row after it clears the store. dids from DealListsTest reads a list's deal ids in display
 * order.
 */
package com.alvatix.hotel;

import static com.alvatix.hotel.DealListsTest.dids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.activitys.SearchHotelActivity;
import com.alvatix.hotel.db.model.SearchDealItem;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** Search from the deals tab's search item: results opening the detail, the kept history and its clear row, and the short and no-result answers. */
public class SearchHotelTest extends AppTestCase {

    /** The search field the activity puts in its action bar. */
    static SearchView searchField(SearchHotelActivity search) {
        // Each call builds a new menu and a new field, so tests keep the field they get back.
        RoboMenu menu = new RoboMenu(search);
        search.onCreateOptionsMenu(menu);
        // ABS hands the platform menu its SearchView inside a wrapper
        return (SearchView) ((ViewGroup) menu.getItem(0).getActionView()).getChildAt(0);
    }

    @Test
    public void searchFromDealsTabListsResultsKeepsAndClearsHistory() throws Exception {
        MainActivity main = StartTest.openMain(3);
        RoboMenu menu = new RoboMenu(main);
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The search item is found by its title instead of its position; contentEquals compares
        // against the CharSequence title.
        for (int i = 0; i < menu.size(); i++) {
            if ("searchbutton".contentEquals(menu.getItem(i).getTitle())) {
                ((RoboMenuItem) menu.getItem(i)).click();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchHotelActivity.class.getName(), intent.getComponent().getClassName());
        SearchHotelActivity search = Robolectric.buildActivity(SearchHotelActivity.class, intent).setup().get();
        SearchView field = searchField(search);

        field.setQuery("玄武", true);
        ListView results = (ListView) search.findViewById(R.id.list);
        // The results keep the server's order, 101, 103, 102, not the ids' order.
        waitFor(() -> dids(results).equals(Arrays.asList(101L, 103L, 102L)));
        // Only the submitted query is kept in the cache.
        assertEquals("玄武", EXApplication.getInstance().sharedPreferences.getString("searchhotel_cache", null));
        // Position 1 is deal 103, second in the order above, and its item goes to the detail
        // screen as a serializable extra.
        results.performItemClick(null, 1, 0);
        assertEquals(103, ((SearchDealItem) shadowOf(search).getNextStartedActivity()
                .getSerializableExtra(HotelDetailActivity.SEARCHITEM)).getDid());

        // Tapping the text field opens the history list.
        field.findViewById(R.id.abs__search_src_text).performClick();
        ListView history = (ListView) search.findViewById(R.id.history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Two rows: the saved query and the clear row after it.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("玄武", history.getAdapter().getItem(0));
        history.performItemClick(null, 1, 0); // 清除搜索记录
        assertNull(EXApplication.getInstance().sharedPreferences.getString("searchhotel_cache", null));
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void shortQueryOnlyPromptsAndUnknownWordSaysNothingFound() throws Exception {
        // Built without an intent, the way the deals tab's item is not needed for this case.
        SearchHotelActivity search = Robolectric.buildActivity(SearchHotelActivity.class).setup().get();
        SearchView field = searchField(search);
        field.setQuery("湖", true);
        // A one-character query only brings up the prompt dialog; nothing is sent or stored.
        assertNotNull(StartTest.dialogSaying("请输入至少两个字再搜索"));
        assertNull(EXApplication.getInstance().sharedPreferences.getString("searchhotel_cache", null));

        field.setQuery("不存在的酒店", true);
        TextView error = (TextView) search.findViewById(R.id.ErrorNull);
        // The empty answer arrives later; the message view is shown and the result list is hidden.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("没有找到符合条件的酒店", error.getText().toString());
        assertFalse(search.findViewById(R.id.list).getVisibility() == View.VISIBLE);
    }
}
