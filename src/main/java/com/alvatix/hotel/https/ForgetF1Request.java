/*
 * Reuses the phone parameter of RegisterF1Request but sends it to the password send-code path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class ForgetF1Request extends RegisterF1Request {

	public ForgetF1Request(Context context) {
		super(context);
		path = "security/passwd/sendcode";
	}
}
