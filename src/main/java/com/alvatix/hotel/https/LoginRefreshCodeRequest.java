/*
 * Builds the parameterless request for the security/identifycode path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class LoginRefreshCodeRequest extends HttpRequestBase {

	public LoginRefreshCodeRequest(Context context) {
		super(context);
		path = "security/identifycode";
	}

}
