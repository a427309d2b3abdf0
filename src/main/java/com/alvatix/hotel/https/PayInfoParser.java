/*
 * Builds a CouponGroup describing payment options: the account balance, a check flag, an optional
 * gift card and the list of pay modes.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.Coupon;
import com.alvatix.hotel.model.CouponGroup;
import com.alvatix.hotel.model.CouponInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayInfoParser extends FallbackJsonHandler {
    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        CouponGroup cg = new CouponGroup();

        // A missing balance reads as NaN and a missing needCheck as 0.
        cg.balance = jsonObject.optDouble("balance");
        cg.needCheck = jsonObject.optInt("needCheck");

        JSONObject obj = jsonObject.optJSONObject("giftcard");

        // cg.coupon is assigned only when a "giftcard" object is present, and stays unset
        // otherwise.
        if (obj != null) {
            cg.coupon = new Coupon();
            cg.coupon.setCouponId(obj.optLong("giftcardid"));
            cg.coupon.setWorth(obj.optDouble("worth"));
            cg.coupon.setCondition(obj.optString("condition"));
            cg.coupon.setExpiredTime(obj.optLong("expiredTime"));
        }

        JSONArray array = jsonObject.optJSONArray("paymodes");
        // cg.items is created only for a non-empty "paymodes" array; each entry's title, content
        // and paymode go into code, description and status.
        if (array != null && array.length() > 0) {
            cg.items = new ArrayList<CouponInfo>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.optJSONObject(i);
                CouponInfo ci = new CouponInfo();
                ci.code = jObj.optString("title");
                ci.description = jObj.optString("content");
                ci.status = jObj.optInt("paymode");
                // the first pay mode is selected by default
                if (i == 0) {
                    ci.used = true;
                }

                cg.items.add(ci);
            }
        }

        return cg;

    }
}
