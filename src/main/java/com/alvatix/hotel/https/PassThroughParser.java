/*
 * Returns the parsed reply object unchanged, for callers that read its fields themselves.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONObject;

public class PassThroughParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        return jsonObject;
    }
}
