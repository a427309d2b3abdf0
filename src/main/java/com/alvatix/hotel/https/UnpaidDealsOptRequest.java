/*
 * Builds the coupon/unpaid/delete request. The orderCode argument is sent under the key "orderid".
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class UnpaidDealsOptRequest extends HttpRequestBase {

	public UnpaidDealsOptRequest(Context context) {
		super(context);
		path = "coupon/unpaid/delete";
	}

	public final void addOrderParams(long userId, String ticket, long orderCode) {
		params.put("userid", String.valueOf(userId));
		params.put("ticket", ticket);
		params.put("orderid", String.valueOf(orderCode));
	}

}
