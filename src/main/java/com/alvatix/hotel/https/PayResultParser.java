/*
 * Copies a payment result reply into a DealDetail, reusing its fields for unrelated keys: paycode
 * into id, balance into score, count into level, useBalance into latitude, dealType into stock,
 * orderId into endTime, and the order string and url into city and address.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.model.DealDetail;

import org.json.JSONObject;

public class PayResultParser extends FallbackJsonHandler {
    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        DealDetail aResult = new DealDetail();

        aResult.id   = jsonObject.optInt("paycode");
        aResult.score     = jsonObject.optDouble("balance");
        aResult.title     = jsonObject.optString("title");
        aResult.level      = jsonObject.optInt("count");
        aResult.latitude    = jsonObject.optDouble("useBalance");
        aResult.stock  = jsonObject.optInt("dealType");
        aResult.endTime      = jsonObject.optLong("orderId");
        aResult.city = jsonObject.optString("aliOrder");
        aResult.address = jsonObject.optString("url");

        return aResult;
    }
}
