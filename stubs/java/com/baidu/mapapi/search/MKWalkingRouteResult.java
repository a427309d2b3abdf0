package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route-search SDK's walking result.
 */
public class MKWalkingRouteResult {
    final ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

    public int getNumPlan() {
        return plans.size();
    }

    /** The plan at index, or null when there is none. */
    public MKRoutePlan getPlan(int index) {
        return index >= 0 && index < plans.size() ? plans.get(index) : null;
    }
}
