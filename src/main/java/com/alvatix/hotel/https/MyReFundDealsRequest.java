/*
 * Builds a paged request for coupon/refundlist from the user id, ticket, start and offset, each
 * converted to a string.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class MyReFundDealsRequest extends HttpRequestBase {

	public MyReFundDealsRequest(Context context) {
		super(context);
		path = "coupon/refundlist";
	}

	public final void addRefundListParams(long userid, String ticket, int start, int offset) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("start", String.valueOf(start));
		params.put("offset", String.valueOf(offset));
	}

}
