/*
 * Builds the registration verify-code request with a phone and a code; ForgetF2Request reuses it
 * with a different path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class RegisterF2Request extends HttpRequestBase {

	public RegisterF2Request(Context context) {
		super(context);
		path = "v2/register/verifycode";
	}

	public final void addVerifyParams(String phone, String vcode) {
		params.put("phone", phone);
		params.put("code", vcode);
	}

}
