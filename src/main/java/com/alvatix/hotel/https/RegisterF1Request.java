/*
 * Builds the registration send-code request for a phone number; ForgetF1Request reuses it with a
 * different path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class RegisterF1Request extends HttpRequestBase {

	public RegisterF1Request(Context context) {
		super(context);
		path = "v2/register/sendcode";
	}

	public final void addPhoneParams(String phone) {
		params.put("phone", phone);
	}

}
