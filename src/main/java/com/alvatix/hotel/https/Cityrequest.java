/*
 * Builds the parameterless request for the city/all path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class Cityrequest extends HttpRequestBase {

	public Cityrequest(Context context) {
		super(context);
		path = "city/all";
	}

}
