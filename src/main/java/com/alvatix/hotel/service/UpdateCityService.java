/*
 * Started service that sends one city request per start command.
 */
package com.alvatix.hotel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alvatix.hotel.https.Cityrequest;

/**
 * Refreshes the city data in the background after a city is chosen: asks the server for the
 * city list and lets UpdateCityCallback save the chosen city again from it. Each start sends one
 * request; the callback stops the service once two of them have finished.
 */
public class UpdateCityService extends Service {

    /** Requests finished since the last stop; UpdateCityCallback counts and resets it. */
    int finishedCount;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh Cityrequest and callback are made for each start, and each callback gets this
        // service and that start's id; START_NOT_STICKY means the system does not restart the
        // service after killing it.
        new Cityrequest(this).request(new UpdateCityCallback(this, startId));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}
