package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONObject;

/**
 * Reads the server time and the deal's end time through GetTimeRefreshRequest.parseTimes.
 */
public class GetTimeRefreshParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        return GetTimeRefreshRequest.parseTimes(jsonObject);
    }
}
