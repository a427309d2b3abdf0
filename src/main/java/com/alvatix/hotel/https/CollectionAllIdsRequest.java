/*
 * Builds the collection/all request for a user.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class CollectionAllIdsRequest extends HttpRequestBase {

	public CollectionAllIdsRequest(Context context) {
		super(context);
		path = "collection/all";
	}

	public final void addUserParams(long userid, String ticket) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		// Paging is fixed at start 0 and offset 200, and gzip is sent as "0", so callers cannot
		// choose a page.
		params.put("start", String.valueOf(0));
		params.put("offset", String.valueOf(200));
		params.put("gzip", "0");
	}

}
