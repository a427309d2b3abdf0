package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's my-location overlay (the renderer is not rebuilt): it keeps
 * the position it is given and whether the compass is on.
 */
public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }
}
