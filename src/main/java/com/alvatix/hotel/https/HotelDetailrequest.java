/*
 * Builds the hotelinfo request, whose only parameter is the deal id as a decimal string.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class HotelDetailrequest extends HttpRequestBase {

	public HotelDetailrequest(Context context) {
		super(context);
		path = "hotelinfo";
	}
	
	public final void addDealIdParams(long dealId) {
		params.put("dealid",  String.valueOf(dealId));
	}

}
