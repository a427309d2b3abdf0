/*
 * Maps an update-check response onto an UpdateInfo, reading the force flag, description, url and
 * version with opt getters, so absent keys give false or empty strings.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.model.UpdateInfo;

import org.json.JSONObject;

public class UpdateInfoParser extends FallbackJsonHandler {
    @Override
    protected final Object extractData(JSONObject obj) {
        UpdateInfo info = new UpdateInfo();
        info.forceUpdate = obj.optBoolean("needCompelUpdate");
        info.description = obj.optString("describe");
        info.url = obj.optString("url");
        info.version = obj.optString("version");
        return info;
    }
}
