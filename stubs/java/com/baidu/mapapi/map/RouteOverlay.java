package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * Stand-in for the Baidu map SDK's route overlay (the renderer is not rebuilt): it takes the
 * driving or walking route to show, and draws nothing.
 */
public class RouteOverlay extends Overlay {
    public RouteOverlay(Activity activity, MapView mapView) {
    }

    /**
     * Ignored; the SDK draws this route.
     */
    public void setData(MKRoute route) {
    }
}
