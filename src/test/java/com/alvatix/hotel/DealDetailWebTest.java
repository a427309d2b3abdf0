/*
 * From deal 101's detail, the "more" button opens DealDetailWebActivity. The test checks that its
 * WebView loads the deal's page by id, that the page has the 图文详情 title and a visible foot bar,
 * and that the buy button in that bar starts BuyActivity.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alvatix.hotel.activitys.DealDetailWebActivity;
import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.widget.DealBuyView;

import org.junit.Test;

/** The full description page opened from the detail's "more" button, with its buy bar. */
public class DealDetailWebTest extends AppTestCase {

    @Test
    public void moreButtonOpensDescriptionPageWhoseBuyBarOpensBuying() throws Exception {
        HotelDetailActivity detail = DealDetailTest.openFromDealRow(101);
        detail.mHotelDetailFragment.getView().findViewById(R.id.button_url).performClick();
        DealDetailWebActivity page = open(detail, DealDetailWebActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webview);
        // Only the end of the URL is checked, because the start depends on the base URL. The full
        // URL is the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("deal?dealid=101"));
        assertEquals("图文详情", page.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.footbar).getVisibility());

        ((DealBuyView) page.findViewById(R.id.buy_footbar)).getBuyButton().performClick();
        // The buy bar's button starts BuyActivity directly from the page, not by returning to the
        // detail screen.
        assertEquals(BuyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
