package com.alvatix.hotel.geo;

/**
 * Plain holder; every field starts null until the caller fills it.
 */
final public class PoiItem {
	public String address;// 地点的地址
	public DPoint location; // 地点的经纬度
	public String title;// 地点名称
}
