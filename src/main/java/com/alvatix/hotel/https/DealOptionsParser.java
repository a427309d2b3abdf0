/*
 * Builds one OrderSummary from a JSON response, taking limit, lowLimit and buyCount from the top
 * level and adding one OrderItem for each element of the "options" array.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.model.OrderItem;
import com.alvatix.hotel.model.OrderSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealOptionsParser extends FallbackJsonHandler {
	
	@Override
	protected final Object extractData(JSONObject root) {
		OrderSummary summary = new OrderSummary();
		summary.limit = root.optInt("limit");
		summary.lowLimit = root.optInt("lowLimit");
		summary.buyCount = root.optInt("buyCount");
		
		// The items list is always non-null and stays empty when "options" is missing or empty, so
		// callers can iterate over it without a null check.
		summary.items = new ArrayList<OrderItem>();
		
		JSONArray itemArray = root.optJSONArray("options");
		if (itemArray != null && itemArray.length() > 0) {
			for (int i = 0, len = itemArray.length(); i < len; ++i) {
				JSONObject item = itemArray.optJSONObject(i);
				OrderItem orderItem = new OrderItem();

				orderItem.id = item.optLong("dealOptionId");
				orderItem.name = item.optString("optionName");
				// Missing numeric fields read as 0 through optInt and optLong.
				orderItem.lowLimit = item.optInt("lowLimit");
				orderItem.limit = item.optInt("limit");
				orderItem.refundable = item.optBoolean("soldout");
				summary.items.add(orderItem);
			}
		}
		
		return summary;
	}
}
