/*
 * Builds the password-reset request for security/passwd/reset.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class ForgetF3Request extends RegisterF3Request {

	public ForgetF3Request(Context context) {
		super(context);
		path = "security/passwd/reset";
	}

	@Override
	public final void addAccountParams(String phone, String password, String vcode, long cityId) {
		params.put("phone", phone);
		params.put("password", password);
		params.put("code", vcode);
		params.put("cityid", String.valueOf(cityId));
	}
}
