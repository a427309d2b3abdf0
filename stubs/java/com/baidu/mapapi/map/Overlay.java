package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay base class. The stand-in map draws nothing, so an
 * overlay only takes its data.
 */
public class Overlay {
}
