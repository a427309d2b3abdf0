/*
 * Turns the "coupons" array of a reply into a list of MyDeals, one per entry in array order; a
 * missing or empty array gives an empty list. MyOrderListParser uses the same field mapping for
 * the "orders" array, so both return the same model type.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.MyDeals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCouponListParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject object) {
        List<MyDeals> coupons = new ArrayList<MyDeals>();

        JSONArray array = object.optJSONArray("coupons");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.optJSONObject(i);

                MyDeals coupon = new MyDeals();

                // All fields use opt getters, so absent keys give 0 for numbers and ids, NaN for
                // the two double totals and an empty string for text, never an exception.
                coupon.setBuyEnable(jObj.optInt("buyEnable"));
                coupon.setBuytime(jObj.optLong("buytime"));
                coupon.setStatus(jObj.optInt("status"));
                coupon.setDealid(jObj.optLong("dealid"));
                coupon.setImage(jObj.optString("image"));
                coupon.setMiddletitle(jObj.optString("middletitle"));
                coupon.setShare(jObj.optString("share"));
                coupon.setThumbnail(jObj.optString("thumbnail"));

                coupon.setMintitle(jObj.optString("mintitle"));
                coupon.setOid(jObj.optLong("oid"));

                coupon.setExpiretime(jObj.optLong("expiretime"));
                coupon.setCoupontitle(jObj.optString("coupontitle"));
                // The entry's "couponPwd" value is stored through setMyDealsKeyStr; the key and
                // setter names differ.
                coupon.setMyDealsKeyStr(jObj.optString("couponPwd"));
                coupon.setTotalValue(jObj.optDouble("totalValue"));
                coupon.setTotalGiftcardValue(jObj.optDouble("totalGiftcardValue"));
                coupon.setDaysRefund(jObj.optInt("daysRefund"));
                coupon.setExpiredRefund(jObj.optInt("expiredRefund"));

                coupons.add(coupon);
            }
        }
        return coupons;

    }
}
