/*
 * Builds a multipart/form-data body in memory. Each addPart appends a boundary line, its headers,
 * a blank line and its content. The closing boundary is added only when the body is read, so parts
 * can be added until then.
 */
package com.alvatix.common.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data 请求体：字段和文件依次写入内存，发送时加上结束分隔线。
 */
class MultipartEntity extends AbstractHttpEntity {
    private static final String CRLF = "\r\n";
    /**
     * Fixed for the life of this entity, and written into the Content-Type by the constructor.
     */
    private final String boundary = "----HttpParams" + System.currentTimeMillis();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    MultipartEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    void addPart(String key, String value) {
        // Example: addPart("a", "1") appends the line --B, then Content-Disposition: form-data;
        // name="a", then an empty line from writeHeader's extra CRLF, then 1 and CRLF, where B is
        // the boundary.
        writeHeader("Content-Disposition: form-data; name=\"" + key + "\"" + CRLF);
        write(value + CRLF);
    }

    void addPart(String key, String fileName, InputStream in) {
        addPart(key, fileName, in, "application/octet-stream");
    }

    void addPart(String key, String fileName, InputStream in, String contentType) {
        writeHeader("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: " + contentType + CRLF);
        try {
            final byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1, then closes it.
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        write(CRLF);
    }

    private void writeHeader(String headers) {
        write("--" + boundary + CRLF + headers + CRLF);
    }

    private void write(String text) {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
    }

    /**
     * Every call copies the body and appends the end line. getContentLength, getContent and
     * writeTo therefore each build a fresh array, and they agree on its length as long as no part
     * is added between them.
     */
    private byte[] toBytes() {
        final byte[] end = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        final byte[] all = new byte[body.size() + end.length];
        System.arraycopy(body.toByteArray(), 0, all, 0, body.size());
        System.arraycopy(end, 0, all, body.size(), end.length);
        return all;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return toBytes().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(toBytes());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(toBytes());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
