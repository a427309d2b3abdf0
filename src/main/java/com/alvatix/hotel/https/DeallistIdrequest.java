/*
 * Builds the hotellist/list request from a sort order, a spot id and a distance, plus values read
 * from AppPrefs.
 */
package com.alvatix.hotel.https;

import android.content.Context;

import com.alvatix.hotel.clock.AppPrefs;

public class DeallistIdrequest extends HttpRequestBase {

	public DeallistIdrequest(Context context) {
		super(context);
		
		path = "hotellist/list";
	}
	
	public final void addListParams(int orderBy, String spotid, int distance, boolean isLocation) {
		int coincide = AppPrefs.getCoincide();
		// When isLocation is true, the located area id is used; otherwise the selected area id is
		// used.
		long cityId = (!isLocation) ? AppPrefs.getSelectAreaId() : AppPrefs.getLocateAreaId();
		params.put("orderby", String.valueOf(orderBy));
		params.put("coincide", String.valueOf(coincide));
		if (spotid != null) {
			params.put("spotid", spotid);
		}
		params.put("distance", String.valueOf(distance));
		// A cityId of 0 or less leaves out cityid, and a null spotid likewise leaves out spotid.
		if (cityId > 0) {
			params.put("cityid", String.valueOf(cityId));
		}
	}

}
