/*
 * Checks the deals tab of MainActivity and holds the list helpers other tests share. dids reads
 * only the adapter. draws also requires the list to be shown with laid-out rows at the head of the
 * expected order, so waiting on draws means the rows are actually on screen. pullDown feeds a drag
 * gesture to PullToRefreshListView. The tests cover the sales, price and distance orders, pull to
 * refresh, opening a row, the unreachable server, the cache and a city with no deals.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The deals tab (MainActivity's first page): sales list first, pull to refresh, sort tabs, a row tap, and its error, cache and empty states. */
public class DealListsTest extends AppTestCase {

    /**
     * The id names the PullToRefreshListView, and the result is the plain ListView inside it,
     * whose adapter holds the rows.
     */
    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The deal ids the list shows, in order (header rows left out). */
    static List<Long> dids(ListView list) {
        // A list without an adapter yields an empty list. Rows that are not SearchDealItem, such
        // as headers, are skipped.
        ListAdapter a = list.getAdapter();
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof SearchDealItem) {
                ids.add(((SearchDealItem) a.getItem(i)).getDid());
            }
        }
        return ids;
    }

    /** Whether the list holds the deals in this order, and is shown drawing its first rows. */
    static boolean draws(ListView list, List<Long> order) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
        List<Long> rows = new ArrayList<Long>();
        // A list that is not shown collects no rows. Child i maps to adapter position
        // getFirstVisiblePosition() + i, and only children with non-zero height count.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            Object item = list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
            if (item instanceof SearchDealItem && list.getChildAt(i).getHeight() > 0) {
                rows.add(((SearchDealItem) item).getDid());
            }
        }
        // The drawn rows must be a prefix of the expected order. With order 104, 101, 106, … and
        // drawn rows 104, 101 the result is true. With no drawn rows it is false.
        return dids(list).equals(order) && !rows.isEmpty() && rows.equals(order.subList(0, rows.size()));
    }

    /**
     * The first row whose deal id matches wins. When no row matches, an AssertionError naming the
     * deal fails the test.
     */
    static int positionOf(ListView list, long did) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SearchDealItem && ((SearchDealItem) item).getDid() == did) {
                return i;
            }
        }
        throw new AssertionError("no row for deal " + did);
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pullDown(PullToRefreshListView pull) {
        // Idles a second first, so that work pending on the main looper has run before the gesture
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // DOWN at y 0 and MOVE to y 60 go through onInterceptTouchEvent, so the wrapper takes the
        // gesture. onTouchEvent then gets moves at 62, 162, …, 1162, which is twelve steps, and UP
        // at 1200 releases.
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        for (int y = 62; y < 1200; y += 100) {
            pull.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        pull.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 1200, 0));
    }

    @Test
    public void salesListPullToRefreshPriceTabAndRowOpensDetail() throws Exception {
        MainActivity main = StartTest.openMain(3);
        ListView sales = list(main.mSearchDealsFragment.getView(), R.id.ListViewPrice);
        List<Long> bySales = Arrays.asList(104L, 101L, 106L, 103L, 102L, 105L);
        waitFor(() -> draws(sales, bySales));
        PullToRefreshListView pull = (PullToRefreshListView) main.mSearchDealsFragment.getView().findViewById(R.id.ListViewPrice);
        pullDown(pull);
        // The release starts a refresh. Once it ends, the list holds the same sales order as
        // before.
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        assertEquals(bySales, dids(sales));

        main.findViewById(R.id.sub_tab_price_btn).performClick();
        // The price tab hides ListViewPrice, and its list is the one under ListViewDefault.
        assertEquals(View.GONE, main.mSearchDealsFragment.getView().findViewById(R.id.ListViewPrice).getVisibility());
        ListView byPrice = list(main.mSearchDealsFragment.getView(), R.id.ListViewDefault);
        List<Long> priceOrder = Arrays.asList(104L, 106L, 101L, 105L, 102L, 103L);
        waitFor(() -> draws(byPrice, priceOrder));

        int row = positionOf(byPrice, 105);
        // The started intent carries the tapped row's SearchDealItem under
        // HotelDetailActivity.SEARCHITEM, so the detail gets deal 105.
        byPrice.performItemClick(null, row, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(105, ((SearchDealItem) detail.getSerializableExtra(HotelDetailActivity.SEARCHITEM)).getDid());

        main.findViewById(R.id.sub_tab_distance_btn).performClick();
        ListView byDistance = list(main.mSearchDealsFragment.getView(), R.id.ListViewDistance);
        List<Long> distanceOrder = Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L);
        waitFor(() -> draws(byDistance, distanceOrder));
    }

    @Test
    public void unreachableServerShowsReloadThenCachedDealsShowWithoutServer() throws Exception {
        String live = server.baseUrl();
        // Requests go to a loopback port, where the test expects them to fail, so the screen shows
        // the reload view.
        EXApplication.getInstance().setBaseUrl("http://127.0.0.1:9/");
        MainActivity main = StartTest.openMain(3);
        View reload = main.findViewById(R.id.no_source_view);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);

        // With the base URL live again, the reload link loads all six deals and hides the reload
        // view.
        EXApplication.getInstance().setBaseUrl(live);
        main.findViewById(R.id.reload_text).performClick();
        ListView sales = list(main.mSearchDealsFragment.getView(), R.id.ListViewPrice);
        waitFor(() -> dids(sales).size() == 6);
        assertEquals(View.GONE, reload.getVisibility());

        // the next start shows the deals kept in the local table, even while the server is away
        EXApplication.getInstance().setBaseUrl("http://127.0.0.1:9/");
        MainActivity again = StartTest.openMain(3);
        ListView cached = list(again.mSearchDealsFragment.getView(), R.id.ListViewPrice);
        // The cached deals are there straight after start, without any wait, in the same sales
        // order.
        assertEquals(Arrays.asList(104L, 101L, 106L, 103L, 102L, 105L), dids(cached));
        settle(); // its refresh from the server fails
        // The failed refresh keeps the cached rows and does not show the reload view.
        assertEquals(6, dids(cached).size());
        assertEquals(View.GONE, again.findViewById(R.id.no_source_view).getVisibility());
    }

    @Test
    public void cityWithoutDealsShowsEmptyView() throws Exception {
        // The server has no deals for area 4, so the empty layout is shown and the sales list
        // stays empty.
        MainActivity main = StartTest.openMain(4);
        View empty = main.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(dids(list(main.mSearchDealsFragment.getView(), R.id.ListViewPrice)).isEmpty());
    }
}
