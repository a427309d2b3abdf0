/*
 * Builds the orderpay request from the user, deal, selected option, gift card, pay mode and order
 * identifiers.
 */
package com.alvatix.hotel.https;

import android.content.Context;
import android.text.TextUtils;

public class PayRequest extends HttpRequestBase {

	public PayRequest(Context context) {
		super(context);
		path = "orderpay";
	}
	
	public final void addOrderPayParams(long userId, String ticket, long dealId, String couponOption, long giftCardId, int payMode, String verifyCode, long orderId, String orderKey) {
		params.put("userid", String.valueOf(userId));
		params.put("ticket", ticket);
		params.put("dealid", String.valueOf(dealId));
		params.put("selectedOption", couponOption);
		// As a primitive long, giftCardId is always sent, even when it is 0.
		params.put("giftcardId", String.valueOf(giftCardId));
		params.put("paymode", String.valueOf(payMode));
		params.put("orderid", String.valueOf(orderId));
		params.put("serialno", String.valueOf(orderKey));

		// CheckCode is the only optional field and is added only when verifyCode is non-empty.
		if (!TextUtils.isEmpty(verifyCode)) {
			params.put("checkCode", verifyCode);
		}
	}

}
