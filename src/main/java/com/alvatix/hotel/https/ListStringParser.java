/*
 * Returns the reply's "list" field as a String; a missing key is logged and an empty value is
 * treated the same way, so both cases give null and any non-null result has at least one
 * character.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ListStringParser extends FallbackJsonHandler {
    private static String parseListField(final JSONObject object) {
        try {
            String result = object.getString("list");
            if (result != null && result.length() > 0) {
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object extractData(JSONObject jsonObject) {
        return parseListField(jsonObject);
    }
}
