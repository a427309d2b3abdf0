/*
 * Runs HTTP GET and POST requests on a cached thread pool with one shared client and hands each
 * outcome to a BaseResultHandler. get appends form-encoded parameters to the URL and post sends
 * them as the body. Both go through submit, whose worker posts start, success or failure, and
 * finish to the handler's main-thread callbacks. The client's connection manager is thread-safe so
 * pool threads can share it, and init swaps in a cookie store kept in SharedPreferences so cookies
 * survive restarts.
 */
package com.alvatix.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 网络请求管理：共用一个 HttpClient（Android 自带的 org.apache.http 接口）和线程池，请求在工作线程执行，结果经 BaseResultHandler 投递到主线程。
 */
public final class HttpManager {
    /**
     * Milliseconds, used both for connecting and for waiting on socket reads.
     */
    private static final int TIMEOUT = 20 * 1000;
    private static final String COOKIE_PREFS = "http_cookies";

    /**
     * Caps connections in total and per host at the same number, so up to ten requests to one
     * server can use the network at once and further ones wait for a free connection.
     */
    private static final int MAX_CONNECTIONS = 10;

    private final DefaultHttpClient client;
    /**
     * Starts a thread per concurrent request and reuses idle ones; the pool sets no limit of its
     * own.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private Context appContext;

    public HttpManager() {
        final BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
        ConnManagerParams.setMaxTotalConnections(httpParams, MAX_CONNECTIONS);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(MAX_CONNECTIONS));
        final SchemeRegistry schemes = new SchemeRegistry();
        schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, schemes), httpParams);
    }

    /**
     * 记下应用的 Context；第一次调用时换上保存在 SharedPreferences 里的 cookie。
     */
    public synchronized void init(Context ctx) {
        // Only the first call builds the store; later calls, with any Context, change nothing. The
        // application Context is kept, not ctx itself.
        if (appContext == null) {
            appContext = ctx.getApplicationContext();
            client.setCookieStore(new PersistentCookieStore(
                    appContext.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE)));
        }
    }

    public Future<?> get(Context ctx, String url, HttpParams params, BaseResultHandler handler) {
        if (params != null) {
            final String query = params.toFormString();
            if (query.length() > 0) {
                // Picks '?' or '&' by whether the URL already has a query: "a?x=1" with query
                // "y=2" becomes "a?x=1&y=2". An empty query leaves the URL unchanged.
                url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
        }
        return submit(new HttpGet(url), handler);
    }

    public Future<?> post(Context ctx, String url, HttpParams params, BaseResultHandler handler) {
        final HttpPost post = new HttpPost(url);
        post.setEntity(params.toEntity());
        return submit(post, handler);
    }

    private Future<?> submit(final HttpUriRequest request, final BaseResultHandler handler) {
        return pool.submit(new Runnable() {
            @Override
            public void run() {
                handler.sendStart();
                Object result = null;
                HttpException failure = null;
                try {
                    // Blocks this pool thread until the response headers arrive or the timeout
                    // passes.
                    final HttpResponse response = client.execute(request);
                    try {
                        result = handler.parseResponse(response);
                    } finally {
                        // Consuming the entity in finally returns the connection to the manager
                        // even when parseResponse throws, so the ten pooled connections are not
                        // used up.
                        final HttpEntity entity = response.getEntity();
                        if (entity != null) {
                            entity.consumeContent();
                        }
                    }
                } catch (HttpException e) {
                    failure = e;
                } catch (IOException e) {
                    failure = new HttpException("网络连接失败");
                } catch (Throwable t) {
                    failure = new HttpException(t.getMessage() != null ? t.getMessage() : "数据解析失败");
                }
                // An interrupt, such as cancel(true) on the returned Future, stops delivery here.
                // onStart has already been posted, but no result and no onFinish follow.
                if (Thread.currentThread().isInterrupted()) {
                    // cancelled: nothing more is delivered
                    return;
                }
                if (failure != null) {
                    handler.sendFailure(failure);
                } else {
                    handler.sendSuccess(result);
                }
                handler.sendFinish();
            }
        });
    }

    /**
     * 把 cookie 以 SerializableCookie 序列化后存进 SharedPreferences，应用重启后仍在。
     */
    private static final class PersistentCookieStore extends BasicCookieStore {
        private static final String KEY = "cookies";
        private final SharedPreferences prefs;

        /**
         * Restores the saved list through super.addCookie, which skips save, so loading does not
         * write back what it just read. A read error is printed, and the store keeps whatever
         * cookies were added before it.
         */
        PersistentCookieStore(SharedPreferences prefs) {
            this.prefs = prefs;
            final String saved = prefs.getString(KEY, null);
            if (saved != null) {
                try {
                    final ObjectInputStream in = new ObjectInputStream(
                            new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
                    for (Object o : (ArrayList<?>) in.readObject()) {
                        super.addCookie(((SerializableCookie) o).getCookie());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Every change rewrites the whole saved list as one serialized ArrayList under KEY.
         */
        @Override
        public synchronized void addCookie(Cookie cookie) {
            super.addCookie(cookie);
            save();
        }

        @Override
        public synchronized boolean clearExpired(Date date) {
            final boolean cleared = super.clearExpired(date);
            save();
            return cleared;
        }

        @Override
        public synchronized void clear() {
            super.clear();
            save();
        }

        private void save() {
            final ArrayList<SerializableCookie> list = new ArrayList<SerializableCookie>();
            for (Cookie c : getCookies()) {
                list.add(new SerializableCookie(c));
            }
            try {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                final ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(list);
                out.close();
                // commit writes synchronously on the calling thread, which is the pool thread when
                // cookies arrive with a response.
                prefs.edit().putString(KEY, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
