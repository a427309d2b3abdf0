package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK's MKRoute: a path of points with its length in metres.
 */
public class MKRoute {
    private final ArrayList<ArrayList<GeoPoint>> arrayPoints = new ArrayList<ArrayList<GeoPoint>>();
    private final int distance;

    MKRoute(ArrayList<GeoPoint> points) {
        arrayPoints.add(points);
        distance = MKSearch.length(points);
    }

    public GeoPoint getStart() {
        return arrayPoints.get(0).get(0);
    }

    public GeoPoint getEnd() {
        ArrayList<GeoPoint> last = arrayPoints.get(arrayPoints.size() - 1);
        return last.get(last.size() - 1);
    }

    public ArrayList<ArrayList<GeoPoint>> getArrayPoints() {
        return arrayPoints;
    }

    public int getDistance() {
        return distance;
    }
}
