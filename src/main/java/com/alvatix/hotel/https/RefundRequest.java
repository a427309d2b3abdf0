/*
 * Builds the coupon/getrefunded request for one order.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class RefundRequest extends HttpRequestBase {

	public RefundRequest(Context context) {
		super(context);
		path = "coupon/getrefunded";
	}

	public final void addRefundParams(long orderId, String coupons, int refundType, long userId, String ticket) {
		params.put("orderid", String.valueOf(orderId));
		// The coupon ids arrive as one prebuilt string and are sent unchanged, and refundType goes
		// out as its decimal value.
		params.put("couponids", coupons);
		params.put("refundtype", String.valueOf(refundType));
		params.put("userid", String.valueOf(userId));
		params.put("ticket", ticket);
	}

}
