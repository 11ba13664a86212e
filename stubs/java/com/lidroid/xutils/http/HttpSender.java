/*
 * Part of the xUtils 2 stand-in written for this project (no such class in the real library):
 * the plain-Java request that HttpUtils.send runs on its worker thread. GET puts the fields in
 * the query string; POST sends them form-urlencoded (UTF-8), or as multipart/form-data when a
 * stream or file was added. Any 2xx answer gives the body as a UTF-8 string.
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class HttpSender {

    private HttpSender() {
    }

    public static String execute(HttpMethod method, String url, RequestParams params, int timeoutMillis)
            throws HttpException {
        try {
            byte[] body = null;
            String contentType = null;
            if (method == HttpMethod.GET) {
                String query = formEncode(params);
                if (query.length() > 0) {
                    url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
                }
            } else if (params.files.isEmpty()) {
                body = formEncode(params).getBytes(StandardCharsets.UTF_8);
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            } else {
                String boundary = "----form" + UUID.randomUUID().toString().replace("-", "");
                body = multipart(params, boundary);
                contentType = "multipart/form-data; boundary=" + boundary;
            }

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(timeoutMillis);
                conn.setReadTimeout(timeoutMillis);
                conn.setRequestMethod(method.name());
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int code = conn.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new HttpException("HTTP " + code + " " + conn.getResponseMessage(), null);
                }
                InputStream in = conn.getInputStream();
                try {
                    return new String(readAll(in, -1), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw new HttpException(e.toString(), e);
        }
    }

    private static String formEncode(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] f : params.fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(f[0], "UTF-8")).append('=');
            if (f[1] != null) {
                sb.append(URLEncoder.encode(f[1], "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] multipart(RequestParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] f : params.fields) {
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + f[0] + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + (f[1] == null ? "" : f[1]) + "\r\n");
        }
        for (RequestParams.FilePart p : params.files) {
            InputStream in = p.file != null ? new FileInputStream(p.file) : p.stream;
            byte[] data;
            try {
                data = readAll(in, p.length);
            } finally {
                if (p.file != null) {
                    in.close();
                }
            }
            String fileName = p.fileName != null ? p.fileName : p.name;
            String type = URLConnection.guessContentTypeFromName(fileName);
            if (type == null) {
                type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
            }
            if (type == null) {
                type = "application/octet-stream";
            }
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + p.name + "\"; filename=\"" + fileName + "\"\r\n"
                    + "Content-Type: " + type + "\r\n\r\n");
            out.write(data);
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    /** Reads the stream to its end, or at most max bytes when max is not negative. */
    private static byte[] readAll(InputStream in, long max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        long left = max < 0 ? Long.MAX_VALUE : max;
        int n;
        while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
            out.write(buf, 0, n);
            left -= n;
        }
        return out.toByteArray();
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
