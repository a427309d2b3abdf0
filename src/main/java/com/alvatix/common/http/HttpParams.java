/*
 * Collects request parameters as single strings, repeated-value lists and file streams, and turns
 * them into an HTTP entity. toEntity builds a multipart body whenever at least one file is
 * present, and a UTF-8 URL-encoded form otherwise. toFormString and toString render the same data
 * as text. The three maps are ConcurrentHashMaps, so the order of parameters follows the map
 * rather than the order they were added.
 */
package com.alvatix.common.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求参数（支持文件）
 * 
 */
public final class HttpParams {
    /**
     * Single-valued parameters; a second put for the same key replaces the earlier value.
     */
    protected ConcurrentHashMap<String, String> stringParams;

    protected ConcurrentHashMap<String, FileParam> fileParams;

    /**
     * Each key is sent once per list element, so one name can carry several values.
     */
    protected ConcurrentHashMap<String, ArrayList<String>> listParams;

    /**
     * Charset for the URL-encoded form and for toFormString, shared by every instance.
     */
    private static String charset = "UTF-8";

    /**
     * Constructs a new empty <code>HttpParams</code> instance.
     */
    public HttpParams() {
        stringParams = new ConcurrentHashMap<String, String>();
        fileParams = new ConcurrentHashMap<String, FileParam>();
        listParams = new ConcurrentHashMap<String, ArrayList<String>>();
    }

    /**
     * Flattens string and list parameters into name/value pairs, strings first. File parameters
     * are left out, so this only feeds the non-multipart paths.
     */
    private List<BasicNameValuePair> toNameValuePairs() {
        final List<BasicNameValuePair> entities = new LinkedList<BasicNameValuePair>();

        for (final ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
            entities.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }

        for (final ConcurrentHashMap.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {
            for (final String v : entry.getValue()) {
                entities.add(new BasicNameValuePair(entry.getKey(), v));
            }
        }

        return entities;
    }

    public final HttpEntity toEntity() {
        // One file parameter is enough to switch the whole request to multipart; the strings and
        // list values are then sent as text parts next to it.
        if (!fileParams.isEmpty()) {
            MultipartEntity entity = new MultipartEntity();

            // Add string params
            for (final ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
                entity.addPart(entry.getKey(), entry.getValue());
            }

            // Add list params
            for (final ConcurrentHashMap.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {
                for (final String v : entry.getValue()) {
                    entity.addPart(entry.getKey(), v);
                }
            }

            // Add file params
            for (final ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
                FileParam wrapper = entry.getValue();
                // A file entry without a stream is skipped rather than sent as an empty part.
                if (wrapper.stream != null) {
                    // The content type is passed only when one is set; otherwise the overload
                    // without it is used.
                    if (wrapper.contentType != null) {
                        entity.addPart(entry.getKey(), wrapper.getFileName(), wrapper.stream, wrapper.contentType);
                    } else {
                        entity.addPart(entry.getKey(), wrapper.getFileName(), wrapper.stream);
                    }
                }
            }

            return entity;
        } else {
            // UTF-8 is always supported by the JVM, so the catch is not expected to run; if it
            // did, the stack trace is printed and null is returned.
            HttpEntity entity = null;
            try {
                entity = new UrlEncodedFormEntity(toNameValuePairs(), charset);
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return entity;
        }
    }

    /**
     * Adds a key/value string pair to the request.
     *
     * @param key the key name for the new param.
     * @param value the value string for the new param.
     */
    public final void put(String key, String value) {
        // Null keys or values are dropped, which also keeps ConcurrentHashMap from throwing on
        // null.
        if ((key != null) && (value != null)) {
            stringParams.put(key, value);
        }
    }

    /**
     * URL-encodes the flattened pairs; for example, a=1 plus list b=[x,y] gives a=1&b=x&b=y, in
     * map order.
     */
    protected final String toFormString() {
        return URLEncodedUtils.format(toNameValuePairs(), charset);
    }

    /**
     * Debug text without URL encoding: files appear as key=FILE, and each list value appears as
     * its own key=value pair.
     */
    @Override
    public final String toString() {
        // Add string params
        StringBuilder result = new StringBuilder();
        for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }

        // Add file params
        for (ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }

        // Add list params
        for (ConcurrentHashMap.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {
            // The & before a list's first value; later values get their own & inside the loop, so
            // b=[x,y] after a=1 yields a=1&b=x&b=y.
            if (result.length() > 0) result.append("&");

            final ArrayList<String> values = entry.getValue();
            for (int i = 0, len = values.size(); i < len; i++) {
                if (i != 0) result.append("&");
                result.append(entry.getKey());
                result.append("=");
                result.append(values.get(i));
            }
        }

        return result.toString();
    }
}
