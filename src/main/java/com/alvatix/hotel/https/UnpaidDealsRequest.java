/*
 * Builds a paged request for coupon/unpaid/list from the user id, ticket, start and offset.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class UnpaidDealsRequest extends HttpRequestBase {

	public UnpaidDealsRequest(Context context) {
		super(context);
		path = "coupon/unpaid/list";
	}

	public final void addPagedParams(long userid, String ticket, int start, int offset) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("start", String.valueOf(start));
		params.put("offset", String.valueOf(offset));
	}

}
