/*
 * Wraps the reply's "url" value in a Label; a missing key leaves the label as an empty string,
 * never null.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.geo.Label;

import org.json.JSONObject;

public class UrlResultParser extends FallbackJsonHandler {
    @Override
    protected final Object extractData(JSONObject jsonObject) {
        Label label = new Label();
        label.label = jsonObject.optString("url");
        return label;
    }
}
