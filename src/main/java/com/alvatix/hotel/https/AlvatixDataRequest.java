/*
 * Builds a request to the "nuomidata" path that carries only the user id and ticket.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class AlvatixDataRequest extends HttpRequestBase {

	public AlvatixDataRequest(Context context) {
		super(context);
		path = "nuomidata";
	}

	public final void addUserParams(long userid, String ticket) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
	}

}
