/*
 * Builds the connect/loginrequest request, which sends only a caller-supplied name.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class LoginByOtherRequest extends HttpRequestBase {

	public LoginByOtherRequest(Context context) {
		super(context);
		path = "connect/loginrequest";
	}

	public final void addNameParams(String name) {
		params.put("name", name);
	}

}
