package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu route-search SDK's MKPlanNode: one end of a route search.
 */
public class MKPlanNode {
    public GeoPoint pt;
}
