/*
 * Builds the bindphonecode request, sending the user id, the ticket and the phone number to bind.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class BindCodeRequest extends HttpRequestBase {

	public BindCodeRequest(Context context) {
		super(context);
		path = "bindphonecode";
	}

	public final void addPhoneParams(long userid, String ticket, String phone) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("phone", phone);
	}

}
