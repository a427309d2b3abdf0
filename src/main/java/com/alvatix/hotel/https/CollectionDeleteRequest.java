/*
 * Builds the collection/delete request; the deal ids arrive as one prebuilt string and are sent
 * unchanged as "dealids".
 */
package com.alvatix.hotel.https;

import android.content.Context;

public class CollectionDeleteRequest extends HttpRequestBase {

	public CollectionDeleteRequest(Context context) {
		super(context);
		path = "collection/delete";
	}

	public final void addDeleteParams(long userid, String ticket, String dealIds) {
		params.put("userid", String.valueOf(userid));
		params.put("ticket", ticket);
		params.put("dealids", dealIds);
	}
}
