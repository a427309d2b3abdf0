/*
 * Returns the parsed response root JSONObject unchanged, leaving field extraction to the caller.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONObject;

public class RawJsonParser extends FallbackJsonHandler {

	@Override
	protected final Object extractData(JSONObject root) {
		return root;
	}

}
