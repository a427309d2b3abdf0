/*
 * Turns the "giftcards" array of a reply into a list of Coupon objects, one per entry in array
 * order; a missing or empty array yields an empty list, never null.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject object) {
        List<Coupon> coupons = new ArrayList<Coupon>();

        JSONArray array = object.optJSONArray("giftcards");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.optJSONObject(i);

                Coupon coupon = new Coupon();

                // Every field uses an opt getter, so an absent key gives 0 for ids and times, NaN
                // for worth, an empty string for condition, or false for canUse instead of
                // throwing.
                coupon.setCouponId(jObj.optLong("giftcardid"));
                coupon.setWorth(jObj.optDouble("worth"));
                coupon.setCondition(jObj.optString("condition"));
                coupon.setExpiredTime(jObj.optLong("expiredTime"));
                coupon.setCanUse(jObj.optBoolean("canUse"));

                coupons.add(coupon);
            }
        }
        return coupons;

    }
}
