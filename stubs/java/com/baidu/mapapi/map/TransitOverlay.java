package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/**
 * Stand-in for the Baidu map SDK's transit overlay (the renderer is not rebuilt): it takes the
 * transit plan to show, and draws nothing.
 */
public class TransitOverlay extends Overlay {
    public TransitOverlay(Activity activity, MapView mapView) {
    }

    /**
     * Ignored; the SDK draws this plan.
     */
    public void setData(MKTransitRoutePlan plan) {
    }
}
