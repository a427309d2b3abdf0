/*
 * Builds the parameterless request for the getversion path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class UpdateRequest extends HttpRequestBase {

	public UpdateRequest(Context context) {
		super(context);
		path = "getversion";
	}
}
