package com.alvatix.hotel.https;

import android.content.Context;

import org.json.JSONObject;

public class GetTimeRefreshRequest extends HttpRequestBase {

	public GetTimeRefreshRequest(Context context) {
		super(context);
		path = "dealendtime";
	}

	// Returns the server's current time and the deal's end time, in that order.
	static long[] parseTimes(JSONObject root) {
		// optLong gives 0 for a missing or non-numeric field, so either value may be 0.
		return new long[]{root.optLong("now"), root.optLong("endTime")};
	}

	public final void addDealIdParams(long dealId) {
		params.put("dealid", String.valueOf(dealId));
	}

}
