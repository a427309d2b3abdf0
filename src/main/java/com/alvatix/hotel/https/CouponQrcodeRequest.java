/*
 * Builds the coupon/getqrcode request for one coupon id, together with the user id, the ticket and
 * a phone string.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class CouponQrcodeRequest extends HttpRequestBase {

	public CouponQrcodeRequest(Context context) {
		super(context);
		path = "coupon/getqrcode";
	}

	public final void addQrcodeParams(long userid, String ticket, long couponId, String phone) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("couponId", String.valueOf(couponId));
		params.put("phone", phone);
	}
}
