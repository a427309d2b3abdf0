/*
 * Builds the bindphone request with user id, ticket, phone and code, which are the bindphonecode
 * fields plus the code.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class BindRequest extends HttpRequestBase {

	public BindRequest(Context context) {
		super(context);
		path = "bindphone";
	}

	public final void addBindParams(long userid, String ticket, String phone, String code) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("phone", phone);
		params.put("code", code);
	}

}
