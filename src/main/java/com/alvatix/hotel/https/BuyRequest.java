/*
 * Builds the "buy" request for one deal, with the user id and deal id longs converted by
 * String.valueOf.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class BuyRequest extends HttpRequestBase {

	public BuyRequest(Context context) {
		super(context);
		path = "buy";
	}

	public final void addBuyParams(long userid, String ticket, long dealid) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("dealid", String.valueOf(dealid));
	}

}
