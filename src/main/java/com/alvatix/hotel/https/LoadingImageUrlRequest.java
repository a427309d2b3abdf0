/*
 * Builds the parameterless request for the onstart path.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class LoadingImageUrlRequest extends HttpRequestBase {

	public LoadingImageUrlRequest(Context context) {
		super(context);
		path = "onstart";
	}
}
