/*
 * Builds the login request from a username and a password.
 */
package com.alvatix.hotel.https;

import android.content.Context;
import android.text.TextUtils;

public class LoginRequest extends HttpRequestBase {

	public LoginRequest(Context context) {
		super(context);
		path = "login";
	}

	public final void addLoginCredentials(String username, String password, String code, String codeKey) {
		params.put("username", username);
		params.put("password", password);
		// Code and codeKey are sent together. Both are added only when code is non-empty, and
		// codeKey then goes out whatever its value.
		if (!TextUtils.isEmpty(code)) {
			params.put("code", code);
			params.put("codeKey", codeKey);
		}
	}

}
