/*
 * Receives location fixes for NavigationActivity. It copies latitude, longitude, radius and
 * direction into locData, redraws the location overlay and keeps the fix as myLocate.
 */
package com.alvatix.hotel.activitys;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class LocationResultListener implements BDLocationListener {
	final NavigationActivity activity;

	public LocationResultListener(NavigationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation paramBDLocation) {
		// A null fix is ignored, so the previous position stays in place.
		if (paramBDLocation == null) {
			return;
		}
		this.activity.locData.latitude = paramBDLocation.getLatitude();
		this.activity.locData.longitude = paramBDLocation.getLongitude();
		this.activity.locData.accuracy = paramBDLocation.getRadius();
		this.activity.locData.direction = paramBDLocation.getDerect();
		this.activity.myOverlay.setData(this.activity.locData);
		this.activity.mMapView.refresh();
		// GeoPoint takes integer microdegrees, so 39.5 becomes 39500000; the cast truncates any
		// further fraction.
		this.activity.myLocate = new GeoPoint(
				(int) (1E6D * paramBDLocation.getLatitude()),
				(int) (1E6D * paramBDLocation.getLongitude()));
	}

	@Override
	public final void onReceivePoi(BDLocation paramBDLocation) {
	}
}
