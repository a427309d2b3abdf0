package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's my-location overlay (the renderer is not rebuilt): it takes
 * the position and the compass switch, and draws nothing.
 */
public class MyLocationOverlay extends Overlay {
    public MyLocationOverlay(MapView mapView) {
    }

    /**
     * Ignored; the SDK draws this position.
     */
    public void setData(LocationData data) {
    }

    public void enableCompass() {
    }

    public void disableCompass() {
    }
}
