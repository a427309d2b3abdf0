package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu route-search SDK's MKPoiInfo: a named place, here a transit stop.
 */
public class MKPoiInfo {
    public String name;
    public GeoPoint pt;
}
