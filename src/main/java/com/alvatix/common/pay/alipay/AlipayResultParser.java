/*
 * Turns an Alipay result string into a JSONObject of its key=value parts.
 */
package com.alvatix.common.pay.alipay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析支付宝结果串：resultStatus={9000};memo={...};result={...}。
 */
public final class AlipayResultParser {

    private AlipayResultParser() {
    }

    /**
     * Splits the result on {@code separator} and each part at its first '='. Values keep their
     * braces; a part without '=' is left out.
     */
    public static JSONObject parseResult(String result, String separator) {
        JSONObject json = new JSONObject();
        // split treats separator as a regular expression, so ";" works as written but '|' would
        // need escaping. Example: "resultStatus={9000};memo={}" with ";" gives keys resultStatus
        // and memo, with values "{9000}" and "{}".
        for (String part : result.split(separator)) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                try {
                    json.put(part.substring(0, eq).trim(), part.substring(eq + 1));
                } catch (JSONException e) {
                }
            }
        }
        return json;
    }
}
