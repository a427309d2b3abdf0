/*
 * Builds the paycheck/post request, which carries only the user id and ticket.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class PayPostRequest extends HttpRequestBase {

	public PayPostRequest(Context context) {
		super(context);
		path = "paycheck/post";
	}

	public final void addUserParams(long userid, String ticket) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
	}

}
