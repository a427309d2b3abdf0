/*
 * Builds the Alipay trust-login request string and parses the login result. buildLoginInfo creates
 * the parameter map and keeps it, so buildSignedInfo only works after it on the same instance.
 * parseResult saves the returned user id in default SharedPreferences, and the next buildLoginInfo
 * sends it back as app_userid.
 */
package com.alvatix.common.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlipayLoginParse {
    private Context context;
    private LinkedHashMap<String, String> params;

    public AlipayLoginParse(Context context) {
        super();
        this.context = context;
    }

    /**
     * Renders key="value" pairs joined by & and cuts the trailing &; for example, a=1, b=2 gives
     * a="1"&b="2". Callers always pass a non-empty map, since an empty one would make substring
     * throw.
     */
    private static String joinParams(HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append("=\"").append(entry.getValue())
                    .append("\"&");
        }
        return builder.substring(0, builder.length() - 1);
    }

    public final AlipayResult parseResult(String result) {
        System.out.println("result:" + result);
        final AlipayResult alipayResult = new AlipayResult();
        // Any parse error leaves the fields not yet read at their defaults (0 or null) and still
        // returns the partial result.
        try {
            if (result.contains("resultStatus={")) {
                // Offset 14 is the length of resultStatus={, so this relies on the result starting
                // with that key; the status is the text up to the next };.
                String status = result.substring(14);
                status = status.substring(0, status.indexOf("};"));
                alipayResult.resultStatus = Integer.parseInt(status);
                System.out.println("status:" + alipayResult.resultStatus);
            }

            if (result.contains("token=\"")) {
                // Offset 7 is the length of token=", and the value runs to the next quote;
                // userid=" below uses 8 the same way.
                String token = result.substring(result.indexOf("token=\"") + 7);
                token = token.substring(0, token.indexOf("\""));
                alipayResult.token = token;
                System.out.println("token:" + alipayResult.token);
            }

            if (result.contains("userid=\"")) {
                String userId = result.substring(result.indexOf("userid=\"") + 8);
                userId = userId.substring(0, userId.indexOf("\""));
                alipayResult.userId = userId;
                System.out.println("userid:" + alipayResult.userId);

                // The user id is kept so that buildLoginInfo can send it as app_userid on a later
                // login.
                final SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(context);

                final SharedPreferences.Editor editor = sp.edit();
                editor.putString("alipay_user_id", alipayResult.userId)
                        .commit();
            }

        } catch (final Exception e) {
        }
        return alipayResult;
    }

    public final String buildLoginInfo() {
        // A LinkedHashMap keeps the keys in the order they are put, so the joined string always
        // starts partner, app_name, biz_type, notify_url.
        params = new LinkedHashMap<String, String>();
        params.put("partner", "YOUR_ALIPAY_PARTNER_ID");
        params.put("app_name", "mc");
        params.put("biz_type", "trust_login");
        params.put("notify_url", "$url");

        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        final String userId = sp.getString("alipay_user_id", null);
        if (!TextUtils.isEmpty(userId)) {
            params.put("app_userid", userId);
        }

        return joinParams(params);
    }

    public final String buildSignedInfo(final String notifyUrl,
                                        final String sign) {
        // Returns null until buildLoginInfo has created the map.
        if (params == null) {
            return null;
        }
        // Replacing notify_url keeps its fourth position in the LinkedHashMap; sign_type and sign
        // are appended last.
        params.put("notify_url", notifyUrl);
        params.put("sign_type", "RSA");
        params.put("sign", URLEncoder.encode(sign));
        return joinParams(params);
    }
}
