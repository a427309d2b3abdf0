package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK's MKRoutePlan: a driving or walking plan.
 */
public class MKRoutePlan {
    private final ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

    MKRoutePlan(MKRoute route) {
        routes.add(route);
    }

    public int getNumRoutes() {
        return routes.size();
    }

    public MKRoute getRoute(int index) {
        return routes.get(index);
    }
}
