/*
 * Stores city 4 under an outdated short name, runs UpdateCityService with that id as "param", and
 * waits until the stored city's short name is back to 杭州 with its id still 4, showing that the
 * service rewrote the saved city from the server's list.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.service.UpdateCityService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The background refresh started after a city is chosen saves the chosen city again from the server's list. */
public class UpdateCityServiceTest extends AppTestCase {

    @Test
    public void chosenCityIsRefreshedFromServerList() throws Exception {
        City stale = StartTest.city(4);
        stale.shortName = "旧名";
        AppPrefs.saveSelectArea(stale);

        // create() and then startCommand(flags 0, start id 1) call the service's start the way the
        // system does.
        Robolectric.buildService(UpdateCityService.class, new Intent().putExtra("param", 4)).create().startCommand(0, 1);
        waitFor(() -> "杭州".equals(AppPrefs.getSelectArea().shortName));
        assertEquals(4L, AppPrefs.getSelectAreaId());
    }
}
