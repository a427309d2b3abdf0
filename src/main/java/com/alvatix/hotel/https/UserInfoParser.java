/*
 * Reads the profile fields of a user info reply into a new User; a null reply yields an empty User
 * rather than null.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.User;

import org.json.JSONObject;

public class UserInfoParser extends FallbackJsonHandler {
    @Override
    protected final Object extractData(final JSONObject jsonObject) {

        User user = new User();
        if (jsonObject != null) {
            // Absent keys take defaults: strings become "", balance and moneySave NaN, active
            // false and couponCount 0. Ticket and user id are not read here.
            user.setName(jsonObject.optString("name"));
            user.setBalance(jsonObject.optDouble("balance"));
            user.setPhone(jsonObject.optString("phone"));
            user.setActive(jsonObject.optBoolean("active"));
            user.setCouponCount(jsonObject.optInt("couponCount"));
            user.setMoneySave(jsonObject.optDouble("moneySave"));
            user.setAvatar(jsonObject.optString("avatar"));
        }
        return user;

    }
}
