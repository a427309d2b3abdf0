package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.alvatix.hotel.clock.AppPrefs;

import org.junit.Test;

/** The located city (the stand-in device reports Nanjing) differs from the chosen one: the app offers to switch. */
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
}
