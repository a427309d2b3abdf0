/*
 * Reuses the phone and code parameters of RegisterF2Request but sends them to the password verify
 * path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class ForgetF2Request extends RegisterF2Request {

	public ForgetF2Request(Context context) {
		super(context);
		path = "security/passwd/verify";
	}
}
