/*
 * Builds a User holding only the ticket and user id; the id comes from the lower-case "userid"
 * key, unlike UserParser's "userId".
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.User;

import org.json.JSONObject;

public class UserTicketParser extends FallbackJsonHandler {
    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        User user = new User();
        user.setTicket(jsonObject.optString("ticket"));
        user.setUserId(jsonObject.optLong("userid"));
        return user;
    }
}
