package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu route-search SDK's MKPoiInfo: a named place, here a transit stop.
 */
public class MKPoiInfo {
    public String name;
}
