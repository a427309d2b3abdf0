/*
 * Routes deliverEmpty to onJsonResult with the given exception and a fresh empty JSONObject, so
 * subclasses never get null data.
 */
package com.alvatix.common.http;

import org.json.JSONObject;

/**
 * 
 * json失败后返回空json
 * 
 */
public abstract class FallbackJsonHandler extends JsonResponseHandler {
    @Override
    public final void deliverEmpty(HttpException e) {
        onJsonResult(e, new JSONObject());
    }

    @Override
    public void onJsonResult(HttpException ex, JSONObject jsonData) {
        super.onJsonResult(ex, jsonData);
    }
}
