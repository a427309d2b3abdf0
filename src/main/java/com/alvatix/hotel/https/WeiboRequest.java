/*
 * Builds the followweibo request, whose only parameter is the city id.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class WeiboRequest extends HttpRequestBase {

	public WeiboRequest(Context context) {
		super(context);
		path = "followweibo";
	}

	public final void addCityParams(long cityId) {
		params.put("cityid", String.valueOf(cityId));
	}

}
