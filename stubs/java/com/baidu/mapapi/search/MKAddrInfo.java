package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu route-search SDK's MKAddrInfo: a type in MKSearchListener's
 * signatures; the stand-in search never produces one.
 */
public class MKAddrInfo {
}
