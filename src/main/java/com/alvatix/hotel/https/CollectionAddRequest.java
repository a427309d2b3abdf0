/*
 * Builds the collection/add request, which sends one deal id with the user id and ticket.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class CollectionAddRequest extends HttpRequestBase {

	public CollectionAddRequest(Context context) {
		super(context);
		path = "collection/add";
	}

	public final void addDealParams(long userid, String ticket, long dealId) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("dealid", String.valueOf(dealId));
	}
}
