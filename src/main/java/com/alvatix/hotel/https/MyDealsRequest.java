/*
 * Builds the coupon/list request, which fetches one page at a time.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class MyDealsRequest extends HttpRequestBase {

	public MyDealsRequest(Context context) {
		super(context);
		path = "coupon/list";
	}

	public final void addCouponListParams(long userid, String ticket, int state, int start, int offset) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		// The state argument is sent under the key "status", and start and offset go out as
		// decimal strings.
		params.put("status", String.valueOf(state));
		params.put("start", String.valueOf(start));
		params.put("offset", String.valueOf(offset));
	}

}
