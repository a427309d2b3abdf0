/*
 * Builds the hotellist/search request for a search key.
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class SearchDealrequest extends HttpRequestBase {

	public SearchDealrequest(Context context) {
		super(context);
		path = "hotellist/search";
	}
	
	public final void addSearchParams(String key) {
		params.put("key",  String.valueOf(key));
		// Every search sends the fixed values limit 20 and idlimit 100.
		params.put("limit",  String.valueOf(20));
		params.put("idlimit",  String.valueOf(100));
	}

}
