/*
 * Carries one request's callbacks from the pool thread to the main thread. HttpManager calls
 * sendStart, runs parseResponse on its worker, then calls sendSuccess or sendFailure, then
 * sendFinish. Each send posts a Runnable to the same main-looper Handler, so onStart, the result
 * and onFinish run on the main thread in that order. Failures pass through deliverFailure, which
 * splits them by whether the exception carries server data.
 */
package com.alvatix.common.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 请求结果回调基类。
 * HttpManager 在工作线程里读取并解析响应（parseResponse），其余回调都投递到主线程：
 * onStart（默认 showLoading），onSuccess 或失败时的 onJsonResult，最后 onFinish（默认 dismissLoading）。
 */
public class BaseResultHandler {
    /**
     * Bound to the main looper rather than the constructing thread's, so a handler built on any
     * thread still delivers on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseResultHandler() {
    }

    public void onStart() {
        showLoading();
    }

    public void showLoading() {
    }

    public void dismissLoading() {
    }

    public void onFinish() {
        dismissLoading();
    }

    public void onSuccess(Object result) {
    }

    /**
     * 请求未能发出（如无网络）时由调用方直接调用：在主线程上走完 onStart、失败结果、onFinish。
     */
    public void onFailure(final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // All three steps run in one Runnable, so they happen back to back within a single
                // main-thread message.
                onStart();
                deliverFailure(e);
                onFinish();
            }
        });
    }

    /**
     * 没有服务器数据的失败
     */
    public void deliverEmpty(HttpException e) {
        onJsonResult(e, null);
    }

    public void onJsonResult(HttpException e, Object data) {
    }

    /**
     * 在工作线程里读取响应正文（UTF-8）。HTTP 状态码 >= 300 时抛出 HttpException。
     */
    protected Object parseResponse(HttpResponse response) throws Exception {
        final int status = response.getStatusLine().getStatusCode();
        // Any status from 300 up fails, redirects included. A 404 throws HttpException(404, reason
        // phrase), and no body is read here.
        if (status >= 300) {
            throw new HttpException(status, response.getStatusLine().getReasonPhrase());
        }
        final HttpEntity entity = response.getEntity();
        return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
    }

    private void deliverFailure(HttpException e) {
        final Object data = e.getData();
        // Overriding deliverEmpty changes only the no-data case; by default both branches end in
        // onJsonResult.
        if (data != null) {
            onJsonResult(e, data);
        } else {
            deliverEmpty(e);
        }
    }

    final void sendStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    final void sendSuccess(final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    final void sendFailure(final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverFailure(e);
            }
        });
    }

    final void sendFinish() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
    }
}
