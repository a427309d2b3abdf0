/*
 * Checks both ways of calling a merchant. The phone button on the first branch row of deal 101
 * starts the dialer with that branch's number directly. The phone icon on deal 103's detail has
 * two numbers, so it first shows a titled chooser and then dials the one picked. assertDials
 * requires ACTION_DIAL, which opens the dialer without placing the call.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.alvatix.hotel.activitys.BusinessActivity;
import com.alvatix.hotel.activitys.HotelDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Calling a merchant: one number goes to the dialer, several numbers offer a chooser first. */
public class CallMerchantTest extends AppTestCase {

    @Test
    public void branchPhoneDialsAndDetailPhoneWithTwoNumbersOffersChooser() throws Exception {
        BusinessActivity branches = BranchListTest.openBranches(101);
        BranchListTest.row(branches, 0).findViewById(R.id.phone_button).performClick();
        assertDials(shadowOf(branches).getNextStartedActivity(), "025-84001002");

        HotelDetailActivity detail = DealDetailTest.openFromDealRow(103);
        detail.mHotelDetailFragment.getView().findViewById(R.id.storeinfo_nextstep_right_a_hot_imageview).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打商家电话", String.valueOf(shadowOf(chooser).getTitle()));
        assertEquals(2, shadowOf(chooser).getItems().length);
        // Picks the second entry, so the dialled number must be the second of the two.
        shadowOf(chooser).clickOnItem(1);
        assertDials(shadowOf(detail).getNextStartedActivity(), "025-84002002");
    }

    private static void assertDials(Intent intent, String number) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:" + number), intent.getData());
    }
}
