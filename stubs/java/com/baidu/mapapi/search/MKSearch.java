package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK and its route server, which can't be had. It plans
 * from the two points it is given: the path runs along the start's latitude to the end's
 * longitude, then along that longitude to the end (an L), with lengths measured on the sphere.
 * Driving and walking give that path as one route; transit gives two plans along it (one bus
 * line; a subway line then a bus line), with walks to, between and from the stops. Results
 * reach the listener on the main looper, with error 4 (no result) when a point is missing, or
 * for transit when no city is given.
 */
public class MKSearch {
    private static final int ERROR_NOT_FOUND = 4;
    private static final double EARTH_RADIUS = 6378137.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return listener != null;
    }

    /**
     * Builds the route here from the two points and ignores both city names, where the SDK asks
     * Baidu's route server for road routes.
     */
    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKDrivingRouteResult result = new MKDrivingRouteResult();
        final boolean found = hasPoints(start, end);
        if (found) {
            result.plans.add(new MKRoutePlan(new MKRoute(path(start.pt, end.pt))));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(found ? result : null, found ? 0 : ERROR_NOT_FOUND);
            }
        });
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKWalkingRouteResult result = new MKWalkingRouteResult();
        final boolean found = hasPoints(start, end);
        if (found) {
            result.plans.add(new MKRoutePlan(new MKRoute(path(start.pt, end.pt))));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(found ? result : null, found ? 0 : ERROR_NOT_FOUND);
            }
        });
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        final MKTransitRouteResult result = new MKTransitRouteResult();
        final boolean found = hasPoints(start, end) && !TextUtils.isEmpty(city);
        if (found) {
            ArrayList<GeoPoint> path = path(start.pt, end.pt);
            int number = 1 + Math.abs(start.pt.getLatitudeE6() / 1000 + end.pt.getLongitudeE6() / 1000) % 200;
            result.plans.add(transitPlan(path, new double[] {0.1, 0.9},
                    new String[] {number + "路"}, new int[] {0}));
            result.plans.add(transitPlan(path, new double[] {0.05, 0.5, 0.55, 0.95},
                    new String[] {"地铁" + (1 + number % 4) + "号线", (number + 7) + "路"}, new int[] {1, 0}));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(found ? result : null, found ? 0 : ERROR_NOT_FOUND);
            }
        });
    }

    private int post(Runnable delivery) {
        if (listener == null) {
            return -1;
        }
        mainHandler.post(delivery);
        return 0;
    }

    private static boolean hasPoints(MKPlanNode start, MKPlanNode end) {
        return start != null && end != null && start.pt != null && end.pt != null;
    }

    /** The L-shaped path from start to end. */
    private static ArrayList<GeoPoint> path(GeoPoint start, GeoPoint end) {
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        points.add(start);
        points.add(new GeoPoint(start.getLatitudeE6(), end.getLongitudeE6()));
        points.add(end);
        return points;
    }

    /**
     * A plan whose stops sit at the given fractions of the path: line i rides from stop 2i to
     * stop 2i+1, and walks join the start, the stops and the end.
     */
    private static MKTransitRoutePlan transitPlan(ArrayList<GeoPoint> path, double[] stops,
            String[] titles, int[] types) {
        MKTransitRoutePlan plan = new MKTransitRoutePlan();
        double from = 0;
        for (int i = 0; i < titles.length; i++) {
            double on = stops[2 * i];
            double off = stops[2 * i + 1];
            plan.routes.add(new MKRoute(section(path, from, on)));
            ArrayList<GeoPoint> ride = section(path, on, off);
            MKPoiInfo getOn = stop(titles[i], "上车站");
            MKPoiInfo getOff = stop(titles[i], "下车站");
            plan.lines.add(new MKLine(titles[i], types[i], getOn, getOff, ride));
            plan.distance += length(ride);
            from = off;
        }
        plan.routes.add(new MKRoute(section(path, from, 1)));
        for (MKRoute route : plan.routes) {
            plan.distance += route.getDistance();
        }
        return plan;
    }

    private static MKPoiInfo stop(String line, String kind) {
        MKPoiInfo info = new MKPoiInfo();
        info.name = line + kind;
        return info;
    }

    /** The part of the path between two fractions of its length, with the corners inside it. */
    private static ArrayList<GeoPoint> section(ArrayList<GeoPoint> path, double from, double to) {
        double total = length(path);
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        points.add(pointAt(path, from * total));
        double walked = 0;
        for (int i = 1; i < path.size() - 1; i++) {
            walked += distance(path.get(i - 1), path.get(i));
            if (walked > from * total && walked < to * total) {
                points.add(path.get(i));
            }
        }
        points.add(pointAt(path, to * total));
        return points;
    }

    private static GeoPoint pointAt(ArrayList<GeoPoint> path, double metres) {
        for (int i = 1; i < path.size(); i++) {
            GeoPoint a = path.get(i - 1);
            GeoPoint b = path.get(i);
            double leg = distance(a, b);
            if (metres <= leg || i == path.size() - 1) {
                double t = leg == 0 ? 0 : Math.min(1, metres / leg);
                return new GeoPoint((int) Math.round(a.getLatitudeE6() + t * (b.getLatitudeE6() - a.getLatitudeE6())),
                        (int) Math.round(a.getLongitudeE6() + t * (b.getLongitudeE6() - a.getLongitudeE6())));
            }
            metres -= leg;
        }
        return path.get(0);
    }

    static int length(ArrayList<GeoPoint> points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += distance(points.get(i - 1), points.get(i));
        }
        return (int) Math.round(sum);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
        double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Straight-line distance on a sphere of radius 6378137 m; the SDK's route lengths follow
        // roads.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
