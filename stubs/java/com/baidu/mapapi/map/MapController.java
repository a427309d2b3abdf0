package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's map controller (the renderer is not rebuilt): it keeps the
 * centre, zoom level and visible span that the app asks for.
 */
public class MapController {
    private GeoPoint center;
    private float zoom;
    private int latSpanE6;
    private int lonSpanE6;
    private boolean clickable;

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void enableClick(boolean clickable) {
        this.clickable = clickable;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    public void animateTo(GeoPoint center) {
        this.center = center;
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        this.latSpanE6 = latSpanE6;
        this.lonSpanE6 = lonSpanE6;
    }
}
