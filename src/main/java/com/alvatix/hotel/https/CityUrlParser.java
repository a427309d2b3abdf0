/*
 * Pulls the "cityurl" string out of a response object, returning null when no object is given.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;

import org.json.JSONObject;

/**
 * 查询城市url服务解析器
 *
 */
public class CityUrlParser extends FallbackJsonHandler{
    @Override
    protected final Object extractData(JSONObject obj) {
        if(obj == null)
                return null;
        return obj.optString("cityurl");
    }
}
