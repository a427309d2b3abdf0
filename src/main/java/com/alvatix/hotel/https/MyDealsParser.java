/*
 * Converts the "orders" array of a response into a list of MyDeals, copying each order's fields
 * through the MyDeals setters with a fixed mapping from keys to setters.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.MyDeals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDealsParser extends FallbackJsonHandler {

	@Override
	protected final Object extractData(JSONObject root) {
		// Because the list is created up front, a missing or empty "orders" array yields an empty
		// list, not null.
		List<MyDeals> list = new ArrayList<MyDeals>();
		
		JSONArray orders = root.optJSONArray("orders");
		if (orders != null && orders.length() > 0) {
			for (int i = 0; i < orders.length(); i++) {
				final JSONObject order = orders.optJSONObject(i);
				MyDeals myDeals = new MyDeals();
				myDeals.setBuyEnable(order.optInt("buyEnable"));
				myDeals.setBuytime(order.optLong("buytime"));
				myDeals.setStatus(order.optInt("status"));
				myDeals.setDealid(order.optLong("dealid"));
				myDeals.setImage(order.optString("image"));
				myDeals.setMiddletitle(order.optString("middletitle"));
				myDeals.setShare(order.optString("share"));
				myDeals.setThumbnail(order.optString("thumbnail"));
				myDeals.setMintitle(order.optString("mintitle"));
				myDeals.setOid(order.optLong("oid"));
				myDeals.setExpiretime(order.optLong("expiretime"));
				myDeals.setCoupontitle(order.optString("coupontitle"));
				// The value under the couponPwd key is stored through setMyDealsKeyStr.
				myDeals.setMyDealsKeyStr(order.optString("couponPwd"));

				// The money fields use optDouble, which gives NaN rather than 0 for a missing key,
				// while the counts and ids default to 0.
				myDeals.setTotalValue(order.optDouble("totalValue"));
				myDeals.setTotalGiftcardValue(order.optDouble("totalGiftcardValue"));
				myDeals.setDaysRefund(order.optInt("daysRefund"));
				myDeals.setExpiredRefund(order.optInt("expiredRefund"));

				list.add(myDeals);
			}
		}
		return list;
	}

}
