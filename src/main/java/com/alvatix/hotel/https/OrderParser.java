/*
 * Turns the "orders" array of a response into a list of PayData. Each order's fields are copied
 * with opt getters, so missing keys fall back to an empty string or zero. Then setOptions and
 * setBuyoptions are called on each entry.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.PayData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(JSONObject obj) {
        List<PayData> list = new ArrayList<PayData>();
        JSONArray jArray = obj.optJSONArray("orders");
        // An absent or empty orders array yields an empty list rather than null.
        if (jArray == null || jArray.length() <= 0) {
            return list;
        }
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jo = jArray.optJSONObject(i);
            PayData info = new PayData();
            info.thumbnail = jo.optString("thumbnail");
            info.count = jo.optLong("orderValue");
            info.needPay = jo.optLong("orderToPay");
            info.dealid = jo.optLong("dealId");
            info.name = jo.optString("orderTitle");
            info.couponId = jo.optLong("giftcardId");
            info.num = jo.optInt("couponCount");
            info.orderId = jo.optLong("orderId");
            info.optionsString = jo.optString("options");
            info.orderTime = jo.optLong("orderTime");
            info.expireTime = jo.optLong("expireTime");
            // These run only after every raw field, including optionsString, has been copied onto
            // info.
            info.setOptions();
            info.setBuyoptions();
            list.add(info);
        }
        return list;
    }
}
