/*
 * Carries an error code, a message and an optional data payload for failed network calls.
 * getMessage returns the stored message, because the Exception constructor is never given one.
 */
package com.alvatix.common.http;

/**
 * 网络连接异常类
 * 
 */
public final class HttpException extends Exception {
    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息描述
     */
    private String message;
    /**
     * 数据字段
     */
    private Object data;

    /**
     * @param code 错误码
     * @param message 错误信息描述
     */
    public HttpException(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 无错误码的通用错误
     * 
     * @param message
     */
    public HttpException(final String message) {
        // -1 marks a general error without a code; JsonResponseHandler uses this constructor for
        // read and parse failures.
        this.code = -1;
        this.message = message;
    }

    /**
     * 取得错误码
     * 
     * @return 错误码
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置数据
     * 
     * @param data
     */
    public void setData(final Object data) {
        this.data = data;
    }

    /**
     * 取得数据
     * 
     * @return
     */
    public Object getData() {
        return data;
    }

    /**
     * 取得错误描述
     * 
     * @return 错误信息描述
     */
    @Override
    public String getMessage() {
        return message;
    }
}
