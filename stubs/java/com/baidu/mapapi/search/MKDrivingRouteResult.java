package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK's driving result.
 */
public class MKDrivingRouteResult {
    final ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

    public int getNumPlan() {
        return plans.size();
    }

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }
}
