/*
 * Builds the paycheck request for one deal.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class PayCheckRequest extends HttpRequestBase {

	public PayCheckRequest(Context context) {
		super(context);
		path = "paycheck";
	}

	public final void addPayCheckParams(long userId, String ticket, long dealId, double cost) {
		params.put("userid", String.valueOf(userId));
		params.put("ticket", ticket);
		params.put("dealid", String.valueOf(dealId));
		// Cost is a double, so String.valueOf turns a cost of 25 into "25.0".
		params.put("cost", String.valueOf(cost));
	}

}
