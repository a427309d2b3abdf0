/*
 * Builds the resendcode request, which carries only the user id and ticket as strings.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class ResendCodeRequest extends HttpRequestBase {

	public ResendCodeRequest(Context context) {
		super(context);
		path = "resendcode";
	}

	public final void addUserParams(long userid, String ticket) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
	}

}
