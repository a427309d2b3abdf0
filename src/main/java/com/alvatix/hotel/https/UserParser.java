/*
 * Maps a full user reply into a User, including the "ticket", "userId" and "lotteryCount" keys
 * that UserInfoParser does not read.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.User;

import org.json.JSONObject;

public class UserParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject jsonObject) {

        User user = new User();
        // Missing keys fall back to "", 0, NaN or false rather than throwing.
        user.setName(jsonObject.optString("name"));
        user.setPhone(jsonObject.optString("phone"));
        user.setTicket(jsonObject.optString("ticket"));
        // The id is read from the camel-case key "userId"; JSON keys are case-sensitive.
        user.setUserId(jsonObject.optLong("userId"));

        user.setAvatar(jsonObject.optString("avatar"));
        user.setBalance(jsonObject.optDouble("balance"));

        user.setActive(jsonObject.optBoolean("active"));
        user.setLotteryCount(jsonObject.optInt("lotteryCount"));
        user.setCouponCount(jsonObject.optInt("couponCount"));

        user.setMoneySave(jsonObject.optDouble("moneySave"));
        return user;

    }
}
