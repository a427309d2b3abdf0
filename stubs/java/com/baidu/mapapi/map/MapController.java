package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's map controller (the renderer is not rebuilt): it takes the
 * centre, zoom level and visible span that the app asks for, and shows nothing.
 */
public class MapController {
    /**
     * All empty here; the SDK's controller moves the map.
     */
    public void setZoom(float zoom) {
    }

    public void enableClick(boolean clickable) {
    }

    public void setCenter(GeoPoint center) {
    }

    public void animateTo(GeoPoint center) {
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
    }
}
