/*
 * Computes great-circle distance in meters with the haversine formula on a sphere of radius
 * 6378137 m, and renders a meter distance as Chinese meter or kilometer text.
 */
package com.alvatix.hotel.util;

import java.text.NumberFormat;

public final class GeoUtils {
  public static double distance(double latitude1, double longitude1,
      double latitude2, double longitude2) {
    double radLat1 = toRadians(latitude1);
    double radLat2 = toRadians(latitude2);
    double deltaLat = radLat1 - radLat2;
    double deltaLon = toRadians(longitude1) - toRadians(longitude2);
    // Math.round returns a long, so dividing it by 10000 is integer division and the result is
    // truncated to whole meters; one degree of latitude along a meridian gives 111319.
    return (Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin(deltaLat / 2), 2)
        + (Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(deltaLon / 2), 2)))) * 2 * 6378137.0 * 10000) / 10000);
  }

  private static double toRadians(double d) {
    return d * Math.PI / 180.0;
  }

  public static String formatDistance(double meterDist) {
  	String distString = "";
    // Negative input, Double.MAX_VALUE and anything of 100000 m or more all return "".
    if ( meterDist == Double.MAX_VALUE || meterDist < 0){
    	return distString;
    } 
    else {
    	if ( meterDist <= 1000.0 ) {
      	distString = String.valueOf( (long) ( meterDist ) ) + "米";
      }
      else if ( meterDist < 10000.0 ) {
        // 如果距离1000~10000米之间，则精确到0.1千米
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);// 去除分组符号
        nf.setMaximumFractionDigits(1);// 这里的参数决定显示的小数点位数
        // Example: 2345 m becomes "2.3千米". From 10000 m the value is truncated to whole
        // kilometers, so 23456 m gives "23千米".
        distString = nf.format(meterDist / 1000.0) + "千米";
      } else if (meterDist < 100000.0) {
        // 如果距离在10000~100000米之间，则精确到1千米，且后面拼上千米
        distString = String.valueOf((long)(meterDist / 1000.0)) + "千米";
      } 
    }
    return distString;
  }

}
