package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONObject;

/**
 * Passes the whole response to GetTimeRefreshRequest.isNeedDataRefresh to decide on a refresh.
 */
public class GetTimeRefreshParser extends FallbackJsonHandler {

    @Override
    protected final Object extractData(final JSONObject jsonObject) {
        return GetTimeRefreshRequest.isNeedDataRefresh(jsonObject);
    }
}
