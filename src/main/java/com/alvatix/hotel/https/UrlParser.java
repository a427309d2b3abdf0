/*
 * Returns the reply's "url" string, or null when the key is missing; that exception is dropped
 * without logging, unlike ListStringParser.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlParser extends FallbackJsonHandler {
    /*
     * 将获取的Json串解析成String
     */
    private static String parseUrl(JSONObject object) {

        String result = null;
        try {
            result = object.getString("url");
        } catch (JSONException e) {
        }
        return result;

    }

    @Override
    protected final Object extractData(JSONObject jsonObject) {
        return parseUrl(jsonObject);
    }

}
