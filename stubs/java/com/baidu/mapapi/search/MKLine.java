package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK's MKLine: one ride of a transit plan (type 0 bus,
 * 1 subway) from its boarding stop to its alighting stop.
 */
public class MKLine {
    private final String title;
    private final int type;
    private final MKPoiInfo getOn;
    private final MKPoiInfo getOff;
    private final ArrayList<GeoPoint> points;

    MKLine(String title, int type, MKPoiInfo getOn, MKPoiInfo getOff, ArrayList<GeoPoint> points) {
        this.title = title;
        this.type = type;
        this.getOn = getOn;
        this.getOff = getOff;
        this.points = points;
    }

    public ArrayList<GeoPoint> getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public MKPoiInfo getGetOnStop() {
        return getOn;
    }

    public MKPoiInfo getGetOffStop() {
        return getOff;
    }
}
