/*
 * Receives fixes from the location client on behalf of LocationHelper: records the time and
 * accepts only the listed location types. On success it saves the position to shared preferences
 * and passes a PoiItem to the registered callback; otherwise it reports a failure. In both cases
 * the client is stopped and loading ends.
 */
package com.alvatix.hotel.util;

import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvatix.common.http.HttpException;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.callback.HotelCallback;
import com.alvatix.hotel.geo.DPoint;
import com.alvatix.hotel.geo.PoiItem;

final class LocationReceiver implements BDLocationListener {
	
	final LocationHelper owner;
	
	LocationReceiver(LocationHelper owner) {
		this.owner = owner;
	}//LocationReceiver
	
	@Override
	public final void onReceiveLocation(BDLocation location) {
		// The time is stamped even for a failed fix, but locationValid stays false then, so the
		// next LocationHelper.getLocation still refreshes.
		owner.lastUpdateTime = System.currentTimeMillis();
		owner.locationValid = false;
		
		int loctype = location.getLocType();
		// Only these two type codes mark the fix valid; every other code is handled as a failure.
		int[] validCodes = {61, 161};
		
		for (int code : validCodes) {
			if (code == loctype) {
				owner.locationValid = true;
				break;
			}
		}
		
		try {
			if (! owner.locationValid) {
				
				HttpException exception = new HttpException("定位失败");
				HotelCallback listener = owner.listenerHolder.get();
				
				if (listener != null) {
					listener.showResult(exception);
				}//if
			} else {
				// 保存最近的坐标
				String saveloc = Base64Codec.encode((String.valueOf(location.getLongitude()) + "," + location.getLatitude()).getBytes());
				// The "curloc" value is the Base64 encoding of "longitude,latitude", which
				// DeviceInfo.getSavedLocation reads back.
				SharedPreferences.Editor editor = EXApplication.getInstance().sharedPreferences.edit();
				editor.putString("curloc", saveloc);
				editor.commit();

				String address = location.getAddrStr();
				String city = location.getCity();
				
				PoiItem poi;
				poi = new PoiItem();
				poi.location = new DPoint(location.getLongitude(), location.getLatitude());
				poi.title = city;
				poi.address = address;
				
				// 缓存城市坐标
				SharedPreferences.Editor editor2 = EXApplication.getInstance().sharedPreferences.edit();
				editor2.putString("location_address", poi.address);
				editor2.putString("location_city", poi.title);
				editor2.putString("location_point_longitude", String.valueOf(poi.location.lon));
				editor2.putString("location_point_latitude", String.valueOf(poi.location.lat));
				editor2.commit();
				
				// 通知监听器
				HotelCallback listener = owner.listenerHolder.get();
				if (listener != null) {
					listener.bindHotel(poi);
				}//if
			}//if
		} finally {
			// The finally block stops the client and ends loading after either branch, even when a
			// callback or preference write throws.
			owner.client.stop();
			owner.onLocationDone();
		}
	}//onReceiveLocation

	@Override
	public final void onReceivePoi(BDLocation location) {
		// ignore
	}//onReceivePoi
}//class LocationReceiver
