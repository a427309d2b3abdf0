/*
 * Builds a request to the "active" path carrying the user id, ticket and code as string
 * parameters.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class ActiveRequest extends HttpRequestBase {

	public ActiveRequest(Context context) {
		super(context);
		path = "active";
	}
	
	public final void addActiveParams(long userid, String ticket, String code) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("code", code);
	}

}
