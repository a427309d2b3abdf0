/*
 * Builds the collection/check request for a single deal id, sent with the user id and ticket.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class CollectionCheckRequest extends HttpRequestBase {

	public CollectionCheckRequest(Context context) {
		super(context);
		path = "collection/check";
	}

	public final void addCheckParams(long userid, String ticket, long dealid) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("dealid", String.valueOf(dealid));
	}
}
