/*
 * Wraps the Baidu location client in a process-wide singleton that requests a fix, serves a cached
 * position for up to 5 minutes and reports to a HotelCallback. getLocation stores the caller's
 * callback in a ThreadLocal, shows loading, and then either starts the client or answers from
 * AppPrefs. LocationReceiver then sets lastUpdateTime and locationValid, saves the position,
 * notifies the callback and stops the client. A callback is reachable only from the thread that
 * registered it.
 */
package com.alvatix.hotel.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alvatix.hotel.callback.HotelCallback;
import com.alvatix.hotel.clock.AppPrefs;
import com.alvatix.hotel.geo.DPoint;
import com.alvatix.hotel.geo.PoiItem;

public class LocationHelper {
	private static LocationHelper instance = null;
	
	private LocationHelper(Context ctx) {
			
		// A null context fails here, so the first getInstance call must supply one; later calls
		// ignore their argument.
		if (ctx == null) {
			throw new IllegalArgumentException(
					"context is null, should invoke getInstance(context) in ExApplication.java");
		}//if
		
		listenerHolder = new ThreadLocal<HotelCallback>();
		
		context = ctx;
		client = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setPriority(1);
		option.setTimeOut(12000);
		
		client.setLocOption(option);
		
		client.registerLocationListener(new LocationReceiver(this));
		
		startLocating();
		
	}//LocationHelper
	
	public static LocationHelper getInstance(Context ctx) {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper(ctx);
				}
			}
		}
		
		return instance;
	}//getInstance...

	public static LocationHelper requireInstance() {
		// Unlike getInstance, this never creates the helper; it throws until getInstance(Context)
		// has succeeded once.
		if (LocationHelper.instance == null) {
			throw new NullPointerException("context is null, should invoke getInstance(context) in ExApplication.java");
		}//if
		
		return instance;
	}//requireInstance
	
	// members
	private Context context;
	LocationClient client;
	
	ThreadLocal<HotelCallback> listenerHolder;
	
	/**
	 * Both fields are written by LocationReceiver on each callback and read by getLocation and
	 * getLastLocation.
	 */
	long lastUpdateTime;
	boolean locationValid;
	
	// private member functions
	private void notifyListener(PoiItem poi) {
		
		HotelCallback listener = listenerHolder.get();
		if (listener != null) {
			listener.bindHotel(poi);
		}//if
	}//notifyListener
	
	private void startLocating() {
		
		if (! client.isStarted()) {
			client.start();
		}
		client.requestLocation();
	}//startLocating
	
	final void onLocationDone() {
		
		HotelCallback listener = listenerHolder.get();
		if (listener != null) {
			listener.hideLoading();
		}//if
	}//onLocationDone
	
	// public member functions
	
	/**
	 * 获取最新坐标(菊花版)
	 * @param listener	监听者
	 * @param force		强制刷新
	 */
	public final void getLocation(HotelCallback listener, boolean force) {
		
		boolean needUpdate;
		
		// Any running request is stopped first, which ends the previous loading state through
		// onLocationDone; this happens even before a null listener is rejected.
		stopLocating();
		
		if (listener == null) {
			throw new IllegalArgumentException("listener cannot be null");
		}//if
		
		listenerHolder.set(listener);
		
		// show dialog
		listener = listenerHolder.get();
		if (listener != null) {
			listener.showLoading();
		}//if
		
		// check cache
		needUpdate = force || ! locationValid;
		if (! needUpdate) {
			// Example: a valid fix taken 3 minutes ago is reused from AppPrefs without starting
			// the client, while at 6 minutes, or with force, a new request starts.
			needUpdate = System.currentTimeMillis() - lastUpdateTime > 5 * DateUtils.MINUTE_IN_MILLIS;
		}//if
		
		if (needUpdate) {
			
			startLocating();
		} else {
			PoiItem poi = AppPrefs.getLocation();
			notifyListener(poi);
			onLocationDone();
		}//if
	}//getLocation
	
	/**
	 * 返回最近一次坐标，非阻塞方式
	 * @return 最后的坐标，无效时返回默认坐标
	 */
	public final DPoint getLastLocation() {
		// Returns a default DPoint when the last callback did not carry a valid fix.
		return locationValid ? (AppPrefs.getLocation()).location : new DPoint();
	}//getLastLocation
	
	public final void stopLocating() {
		if (client.isStarted()) {
			client.stop();
			onLocationDone();
		}//if
	}//stopLocating
}//class LocationHelper
