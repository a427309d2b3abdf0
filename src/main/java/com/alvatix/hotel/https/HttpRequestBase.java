/*
 * Base for the app's HTTP calls. Instances hold a relative path and a params map, and request or
 * post turn them into a call through one static HttpManager that every instance shares. Both
 * methods first check connectivity. When useCommonParams is set, they add device and client fields
 * to params, then join path onto the application base URL. The shared manager is created when the
 * class loads and is configured through init or prepare with a Context.
 */
package com.alvatix.hotel.https;

import android.content.Context;
import android.os.Build;

import com.alvatix.common.http.BaseResultHandler;
import com.alvatix.common.http.HttpException;
import com.alvatix.common.http.HttpManager;
import com.alvatix.common.http.HttpParams;
import com.alvatix.hotel.EXApplication;
import com.alvatix.hotel.util.DeviceInfo;

import java.util.concurrent.Future;

/**
 * HTTP请求的基类
 */
public abstract class HttpRequestBase {
    /**
     * One manager backs every instance, so init or prepare with any Context configures requests
     * for all subclasses.
     */
    private static HttpManager httpManager;
    protected String path;
    protected boolean useCommonParams;
    protected HttpParams params;
    private Context context;
    
    static
    {
        httpManager = new HttpManager();
    }

    /**
     * Constructor. 构造函数。
     * 
     * @param cxt
     *            Context
     */
    protected HttpRequestBase(Context cxt) {
        // Common parameters are on by default; a subclass clears useCommonParams to send only its
        // own params.
        useCommonParams = true;
        params = new HttpParams();
        context = cxt;
    }

    /**
     * 初始化默认配置
     * 
     * @param cxt
     *            Context
     */
    public static void init(Context cxt) {
        // Exceptions from setup are printed and not rethrown, so init returns normally either way;
        // prepare behaves the same.
        try {
            httpManager.init(cxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化请求管理器
     * 
     * @param cxt
     *            Context
     */
    public static void prepare(Context cxt) {
        try {
            httpManager.init(cxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the common params. 增加公共参数。
     * 
     * @return HttpParams
     */
    private HttpParams addCommonParams() {
        // Writes into this instance's own params map, so the shared fields sit beside whatever the
        // subclass already put there.
        params.put("loc", DeviceInfo.getInstance().getLocation());
        params.put("client", "android");
        params.put("app", "hotel");
        params.put("apiver", "1.2.0");
        params.put("version", "1.2.0");
        params.put("channel", DeviceInfo.getInstance().getChannel());
        params.put("mac", DeviceInfo.getInstance().getMac());
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("model", Build.MODEL);
        params.put("release", Build.VERSION.RELEASE);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("gzip", "0");
        return params;
    }

    /**
     * Request. 请求。
     * 
     * @param handler
     *            BaseResultHandler
     * @return Future，无网络时为 null
     */
    public final Future<?> request(BaseResultHandler handler) {
        // With no network, the handler's onFailure runs at once on the calling thread and null is
        // returned instead of a Future, so callers must check for null.
        if (DeviceInfo.isNetworkAvailable()) {
            if (useCommonParams) {
                addCommonParams();
            }
            // path is appended to the base URL with no separator; the base URL ends with "/".
            return httpManager.get(context, buildUrl(path), params, handler);
        } else {
            handler.onFailure(new HttpException("无网络连接"));
            return null;
        }

    }

    /**
     * 通过完整的 Url 地址请求。
     * 
     * @param url
     *            完整的 Url 地址
     * @param handler
     *            BaseResultHandler
     * @return Future
     */
    public final Future<?> requestUrl(String url, BaseResultHandler handler) {
        // Unlike request, this skips the network check and the common params and sends no params,
        // so url must already carry any query it needs.
        return httpManager.get(context, url, null, handler);
    }

    public final Future<?> post(BaseResultHandler handler) {
        if (DeviceInfo.isNetworkAvailable()) {
            if (useCommonParams) {
                addCommonParams();
            }
            return httpManager.post(context, buildUrl(path), params, handler);
        } else {
            handler.onFailure(new HttpException("无网络连接"));
            return null;
        }

    }

    /**
     * Concatenates the base URL from EXApplication and suffix exactly as given, with nothing
     * inserted or trimmed between them.
     */
    private static String buildUrl(String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(EXApplication.getInstance().getBaseUrl());
        sb.append(suffix);
        return sb.toString();
    }
}
