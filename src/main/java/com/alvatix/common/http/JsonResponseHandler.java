/*
 * Reads a response body as JSON and checks its succ field before passing data on. parseResponse
 * gets the raw body from BaseResultHandler and parses it. When succ is not 1 it throws
 * HttpException with succ as the code and msg as the message; otherwise it returns extractData's
 * result. The Object onJsonResult then forwards JSONObject data to the JSONObject overload that
 * subclasses override.
 */
package com.alvatix.common.http;

import android.text.TextUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json处理基类
 * 
 */
public class JsonResponseHandler extends BaseResultHandler {

    /**
     * 默认返回整个json
     * 
     * @param json
     * @return
     */
    protected Object extractData(final JSONObject json) {
        return json;
    }

    /**
     * 简化处理json
     * 
     * @param ex
     * @param jsonData
     */
    public void onJsonResult(final HttpException ex, final JSONObject jsonData) {

    }

    /**
     * 简化处理json
     * 
     * @param ex
     * @param jsonData
     */
    @Override
    public final void onJsonResult(final HttpException ex, final Object jsonData) {
        // Null data, a JSON array, or whatever extractData returned in place of a JSONObject goes
        // to the base handler instead.
        if (jsonData instanceof JSONObject) {
            onJsonResult(ex, (JSONObject) jsonData);
        } else {
            super.onJsonResult(ex, jsonData);
        }
    }

    @Override
    protected final Object parseResponse(final HttpResponse response) {
        Object jsonData = null;
        try {
            try {
                jsonData = super.parseResponse(response);
            } catch (Exception e) {
                throw new HttpException("get network data error");
            }

            // Null or empty bodies are not parsed and are returned unchanged.
            if (jsonData != null && !TextUtils.isEmpty(jsonData.toString())) {
                // 解析json字符串
                final Object parsed;
                try {
                    parsed = new JSONTokener(jsonData.toString()).nextValue();
                } catch (Exception e) {
                    throw new HttpException("parse json data error");
                }

                // A top-level array or primitive is not checked for succ and is returned as the
                // raw body.
                if (parsed == null || !(parsed instanceof JSONObject)) {
                    return jsonData;
                }
                final JSONObject json = (JSONObject) parsed;

                // A missing succ counts as 1; succ 0 with msg "bad" throws HttpException(0, "bad")
                // carrying the whole JSON as data.
                final int succ = json.optInt("succ", 1);
                if (succ != 1) {
                    // 提取错误码和错误描述，抛出异常
                    String msg = json.optString("msg");
                    final HttpException ex = new HttpException(succ, msg);
                    ex.setData(json);
                    throw ex;
                }
                jsonData = extractData(json);
            }

        } catch (final Throwable t) {
            // parseResponse declares no checked exceptions, so HttpException is passed out
            // unchecked.
            throw rethrowUnchecked(t);
        }

        return jsonData;
    }

    /**
     * 不经声明直接抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable escapes without a throws clause; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
