/*
 * A map view that hides a shared popup overlay when a finger is lifted and the underlying map did
 * not handle the touch.
 */
package com.alvatix.hotel.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyRouteMapView extends MapView {
	/**
	 * Static, so one overlay reference is shared by every instance; null means there is nothing to
	 * hide.
	 */
	static PopupOverlay popupOverlay = null;

	public MyRouteMapView(Context context) {
		super(context);
	}

	public MyRouteMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRouteMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only an ACTION_UP that the map itself did not consume hides the popup, so gestures the
		// map handles leave it open.
		if (!super.onTouchEvent(event)) {
			// 消隐popupWindow
			if (null != popupOverlay && event.getAction() == MotionEvent.ACTION_UP)
				popupOverlay.hidePop();
		}
		// Always reports the event as handled, so this view keeps receiving the rest of each
		// gesture.
		return true;
	}
}
