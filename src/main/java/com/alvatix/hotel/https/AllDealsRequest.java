/*
 * Builds a paged request for coupon/allpayed, sending start and offset as decimal strings
 * alongside the user id and ticket.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class AllDealsRequest extends HttpRequestBase {

	public AllDealsRequest(Context context) {
		super(context);
		path = "coupon/allpayed";
	}

	public final void addPagedParams(long userid, String ticket, int start, int offset) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("start", String.valueOf(start));
		params.put("offset", String.valueOf(offset));
	}

}
