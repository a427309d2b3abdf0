/*
 * Builds the city/spots request, whose only parameter is the city id.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class Spinnerlistrequest extends HttpRequestBase {

	public Spinnerlistrequest(Context context) {
		super(context);
		path = "city/spots";
	}
	
	public final void addCityParams(long cityId) {
		params.put("cityid",  String.valueOf(cityId));
	}

}
