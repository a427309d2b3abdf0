/*
 * Builds the login-confirm request for the connect/loginconfirm/alipay path from a user id and a
 * login token.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class AlipayLoginRequest extends HttpRequestBase {

	public AlipayLoginRequest(Context context) {
		super(context);
		path = "connect/loginconfirm/alipay";
	}

	public final void addLoginParams(String user_id, String loginToken) {
		params.put("user_id", user_id);
		params.put("login_token", loginToken);
		// Every call also sends the fixed values user_type "2" and isapp "1".
		params.put("user_type", "2");
		params.put("isapp", "1");
	}

}
