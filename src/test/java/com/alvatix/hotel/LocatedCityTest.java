package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvatix.hotel.activitys.SelectCityActivity;
import com.alvatix.hotel.clock.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Detecting the city (the stand-in device reports Nanjing): the offer to switch, and a failed fix. */
public class LocatedCityTest extends AppTestCase {

    @Test
    public void locatedCityIsOfferedAndTakenOnConfirm() throws Exception {
        MainActivity main = StartTest.openMain(1);
        String question = "检测到您所在地为 南京，是否更换城市？";
        waitFor(() -> StartTest.dialogSaying(question) != null);
        AlertDialog offer = StartTest.dialogSaying(question);
        assertEquals(3L, AppPrefs.getLocateAreaId());
        assertEquals(0, AppPrefs.getCoincide());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3L, AppPrefs.getSelectAreaId());
        assertEquals(1, AppPrefs.getCoincide());
        TextView label = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.main_actionbar_location);
        assertEquals("南京", label.getText().toString());
    }

    @Test
    public void noOfferWhenLocatedCityIsTheChosenOne() throws Exception {
        StartTest.openMain(3);
        waitFor(() -> AppPrefs.getLocation().title != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StartTest.dialogSaying("检测到您所在地为 南京，是否更换城市？"));
    }

    @Test
    public void failedFixOffersRetryOnCityScreen() {
        System.setProperty("standin.location", "no fix");
        try {
            SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class,
                    new Intent().putExtra("locate", true)).setup().get();
            TextView located = (TextView) select.findViewById(R.id.mTextViewCity);
            View retry = select.findViewById(R.id.mLocatedCityRetry);
            waitFor(() -> "定位失败".equals(located.getText().toString()));
            assertEquals(View.VISIBLE, retry.getVisibility());

            System.clearProperty("standin.location");
            retry.performClick();
            waitFor(() -> "我在: 南京".equals(located.getText().toString()));
            assertEquals(View.GONE, retry.getVisibility());
        } finally {
            System.clearProperty("standin.location");
        }
    }
}
