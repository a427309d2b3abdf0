/*
 * Builds the giftcard/match request for a price.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class CouponRequest extends HttpRequestBase {

	public CouponRequest(Context context) {
		super(context);
		path = "giftcard/match";
	}

	public final void addMatchParams(long userid, String ticket, double price) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		// Start 0, offset 20 and status 0 are fixed. Price is a double, so a price of 12 is sent
		// as "12.0".
		params.put("start", String.valueOf(0));
		params.put("offset", String.valueOf(20));
		params.put("status", String.valueOf(0));
		params.put("price", String.valueOf(price));
	}

}
