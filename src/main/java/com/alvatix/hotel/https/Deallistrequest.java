/*
 * Builds the hotellist/bydealids request for a given id string, using the same sort, spot,
 * distance and area inputs as hotellist/list, with gzip set to "1".
 */
package com.alvatix.hotel.https;

import android.content.Context;

import com.alvatix.hotel.clock.AppPrefs;

public class Deallistrequest extends HttpRequestBase {

	public Deallistrequest(Context context) {
		super(context);
		
		path = "hotellist/bydealids";
	}
	
	public final void addByDealIdsParams(String id, String spotid, int orderBy, int distance, boolean isLocation) {
		int coincide = AppPrefs.getCoincide();
		// When isLocation is true, the located area id is used; otherwise the selected one is
		// used. Either way, cityid is left out when the id is not positive.
		long cityId = (!isLocation) ? AppPrefs.getSelectAreaId() : AppPrefs.getLocateAreaId();
		params.put("orderby", String.valueOf(orderBy));
		if (spotid != null) {
			params.put("spotid", spotid);
		}
		if (cityId > 0) {
			params.put("cityid", String.valueOf(cityId));
		}
		params.put("distance",  String.valueOf(distance));
		params.put("orderby",  String.valueOf(orderBy));
		params.put("id", id);
		params.put("coincide", String.valueOf(coincide));
		params.put("gzip", "1");
	}

}
