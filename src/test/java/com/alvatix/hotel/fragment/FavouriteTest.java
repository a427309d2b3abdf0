/*
 * Checks the deal detail's star menu item against the test server. Signed in, one tap collects the
 * deal and a tap on a reopened detail removes it. Signed out, the tap brings up a confirm dialog
 * whose positive button starts LoginActivity for a result, and a RESULT_OK from it collects the
 * deal. Each step waits for the toast the app shows, then reads the star's icon resource through
 * starIcon.
 */
package com.alvatix.hotel.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alvatix.hotel.AppTestCase;
import com.alvatix.hotel.DealDetailTest;
import com.alvatix.hotel.LoginActivity;
import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.HotelDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The star of the deal detail: collect, uncollect, and the login asked for when signed out. */
public class FavouriteTest extends AppTestCase {

    @Test
    public void starCollectsThenReopenedDetailShowsItAndStarUncollects() throws Exception {
        signIn();
        HotelDetailActivity detail = DealDetailTest.openFromDealRow(101);
        assertEquals(R.drawable.ic_not_bookmarked, starIcon(detail));
        settle(); // a tap counts only once the last favourite request has finished
        shadowOf(detail).clickMenuItem(0);
        // The icon is checked only once the success toast is up, so the collect answer has been
        // handled.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_bookmarked, starIcon(detail));

        // collection/check marks it on the next visit; a tap there removes it.
        HotelDetailActivity again = DealDetailTest.open(detail.getIntent());
        // Polled rather than asserted at once, because the reopened screen gets its mark from a
        // request, not from the first screen.
        waitFor(() -> starIcon(again) == R.drawable.ic_bookmarked);
        settle();
        shadowOf(again).clickMenuItem(0);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_not_bookmarked, starIcon(again));
    }

    @Test
    public void signedOutStarAsksThenOpensLoginAndCollectsAfterIt() throws Exception {
        HotelDetailActivity detail = DealDetailTest.openFromDealRow(101);
        // There is no signIn in this test, so the tap must ask to log in rather than collect.
        shadowOf(detail).clickMenuItem(0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录后才能收藏，现在去登录吗？", String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog click queued on the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Signing in before the result arrives is what lets the result collect the deal without a
        // second tap.
        signIn();
        // Handing back the login intent as RESULT_OK must be enough for the detail to collect the
        // deal.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_bookmarked, starIcon(detail));
    }

    /** The icon of the star in the action bar. */
    private static int starIcon(HotelDetailActivity detail) {
        // Reaches the menu item through the fragment's fields and returns the drawable resource
        // its icon was built from, so ic_bookmarked and ic_not_bookmarked compare as plain ints.
        return shadowOf(detail.mHotelDetailFragment.mCollectItem.getIcon()).getCreatedFromResId();
    }
}
