package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client, which no registry serves; it is a device. After
 * start(), each requestLocation() reports, on the main looper, the position given by the system
 * property standin.location ("lon,lat,city,address"; default a point in Nanjing) as a network
 * fix (type 161). A property that does not parse gives a failed fix (type 62). A client stopped
 * before the report comes reports nothing.
 */
public class LocationClient {
    private static final String PROPERTY = "standin.location";
    private static final String DEFAULT_LOCATION = "118.7969,32.0603,南京市,江苏省南京市玄武区中山路1号";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Ignored here; the Baidu SDK applies the options, such as scan span and GPS, to its requests.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Returns 0 when a report is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                // The position comes from a system property, where the SDK takes a real GPS or
                // network fix.
                BDLocation location = read(System.getProperty(PROPERTY, DEFAULT_LOCATION));
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    static BDLocation read(String value) {
        String[] parts = value.split(",", 4);
        try {
            return new BDLocation(161, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : null, parts.length > 3 ? parts[3].trim() : null);
        } catch (RuntimeException e) {
            return new BDLocation(62, 4.9E-324, 4.9E-324, null, null);
        }
    }
}
