/*
 * Opens HotelDetailActivity from a row of the main sales list and checks its header, its branch,
 * its countdown driven by ServerClock, its floating buy bar, its recommended deal, and what
 * happens when the deal ends. Every screen opened through open is kept in OPENED. After each test,
 * closeOpened destroys those screens, which stops their clocks, and sets ServerClock back to the
 * device time, so a clock shifted in one test does not reach the next.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.clock.ServerClock;
import com.alvatix.hotel.widget.DealBuyInfoView;
import com.alvatix.hotel.widget.DealBuyView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Deal detail from a deal row of the main list: header, buy bars, countdown, branch and recommended deals. */
public class DealDetailTest extends AppTestCase {
    /**
     * A static list shared across tests. open fills it and closeOpened empties it.
     */
    private static final List<ActivityController<HotelDetailActivity>> OPENED = new ArrayList<>();

    @Test
    public void dealRowOpensDetailWithCountdownBranchAndRecommendedDeal() throws Exception {
        HotelDetailActivity detail = openFromDealRow(101);
        View root = detail.mHotelDetailFragment.getView();
        assertEquals("悦居酒店", text(root, R.id.deal_short_title));
        assertEquals("悦居酒店：标准大床房1晚", text(root, R.id.deal_detail_title));
        assertEquals("悦居酒店", detail.getSupportActionBar().getTitle().toString());
        // The branch count line holds more text around "共2店", so only containment is checked.
        assertTrue(text(root, R.id.storetitle_deal_detail_store_shops_number).contains("共2店"));
        assertEquals("悦居酒店（珠江路店）", text(root, R.id.mall_detail_store_title));
        assertEquals("025-84001002", text(root, R.id.dealdetail_phone_a_hot_textview));

        // The clock task asks dealendtime every second: a clock 34 days off is set right again.
        TextView countdown = ((DealBuyInfoView) root.findViewById(R.id.deal_buy_info)).getAreaView();
        ServerClock.getInstance().setServerTime(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(34));
        // The 60000 ms tolerance allows for the time that passes between setting and reading the
        // clock. Once corrected, the countdown shows more than seven days left.
        waitFor(() -> Math.abs(ServerClock.getInstance().getServerTime() - System.currentTimeMillis()) < 60000);
        assertEquals("剩余7天以上", countdown.getText().toString());

        // The floating copy of the buy bar shows once the image has scrolled away.
        ScrollView scroll = root.findViewById(R.id.deal_ad_imgs_scrl);
        // The floating buy bar is the scroll view's sibling at index 1 of the same FrameLayout,
        // and it starts hidden.
        DealBuyView floating = (DealBuyView) ((FrameLayout) scroll.getParent()).getChildAt(1);
        assertEquals(View.GONE, floating.getVisibility());
        // Scrolling one pixel past the image's bottom crosses the threshold. computeScroll lets
        // the scroll handling run, so the bar's visibility updates at once.
        scroll.scrollTo(0, root.findViewById(R.id.i_b2c_smart_notice_for_cplus_list_img1).getBottom() + 1);
        scroll.computeScroll();
        assertEquals(View.VISIBLE, floating.getVisibility());

        // Deal 101 has one recommended deal. Tapping its item opens another detail, which also
        // goes through open so that it gets destroyed afterwards.
        ViewGroup recommended = root.findViewById(R.id.deal_recommend_items);
        assertEquals(1, recommended.getChildCount());
        assertEquals("218元", text(recommended.getChildAt(0), R.id.item_price));
        recommended.getChildAt(0).performClick();
        HotelDetailActivity other = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("悦居酒店：豪华双床房1晚", text(other.mHotelDetailFragment.getView(), R.id.deal_detail_title));
    }

    @Test
    public void dealThatEndsWhileItsDetailIsOpenCanNoLongerBeBought() throws Exception {
        HotelDetailActivity detail = openFromDealRow(101);
        View root = detail.mHotelDetailFragment.getView();
        TextView countdown = ((DealBuyInfoView) root.findViewById(R.id.deal_buy_info)).getAreaView();
        Button buy = ((DealBuyView) root.findViewById(R.id.deal_buy_view)).getBuyButton();
        assertTrue(buy.isEnabled());
        ServerClock.getInstance().setServerTime(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(41)); // past its end
        // The clock task runs every second, so the shifted time shows up on a following tick as
        // the ended text. At that point the buy button is disabled.
        waitFor(() -> "团购已结束".equals(countdown.getText().toString()));
        assertFalse(buy.isEnabled());
    }

    /** Destroys the detail screens opened by the tests, which stops their clocks (AppTestCase calls it after each). */
    public static void closeOpened() {
        // pause, stop and destroy run in lifecycle order, so each screen goes through its normal
        // teardown.
        for (ActivityController<HotelDetailActivity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        ServerClock.getInstance().setServerTime(System.currentTimeMillis());
    }

    /** MainActivity in 南京 and a tap on this deal's row: the detail it opens, once loaded. */
    public static HotelDetailActivity openFromDealRow(long did) throws Exception {
        // Area 3 has deal 101 in its sales list. The test waits until the row exists before
        // tapping it.
        MainActivity main = StartTest.openMain(3);
        ListView sales = DealListsTest.list(main.mSearchDealsFragment.getView(), R.id.ListViewPrice);
        waitFor(() -> DealListsTest.dids(sales).contains(did));
        // Only the position identifies the row here, so the row id passed is 0.
        sales.performItemClick(null, DealListsTest.positionOf(sales, did), 0);
        return open(shadowOf(main).getNextStartedActivity());
    }

    public static HotelDetailActivity open(Intent intent) {
        // Fails early when the row or item opened something other than the detail screen.
        assertEquals(HotelDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HotelDetailActivity> controller =
                Robolectric.buildActivity(HotelDetailActivity.class, intent).setup();
        OPENED.add(controller);
        // The first frames, in which the action bar builds its menu (the collect star).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        HotelDetailActivity detail = controller.get();
        // The store title only appears once the fragment has shown the loaded deal, so this marks
        // the point where callers can read the text.
        waitFor(() -> detail.mHotelDetailFragment.getView().findViewById(R.id.mall_detail_store_title) != null);
        return detail;
    }

    /**
     * The assertion makes a missing id fail clearly instead of with a NullPointerException.
     */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
