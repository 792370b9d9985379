/*
 * Helpers for a HttpURLConnection exchange: buildUrl appends an HttpRequest's params as a query
 * string and writeRequestBody sends the body. readResponseBytes collects the whole response, and
 * parseBody turns it into parsed JSON, a String or raw bytes by content type. The header methods
 * and the write path swallow exceptions, while read failures propagate as IOException.
 */
package com.brivono.fs.trframework;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HttpUtils {
    /**
     * The request's params become URL query parameters. A null or empty map returns the URL
     * unchanged.
     */
    public static String buildUrl(HttpRequest httpRequest) {
        String url = httpRequest.url;
        HashMap hashMap = httpRequest.params;
        if (hashMap == null || hashMap.isEmpty()) {
            return url;
        }
        // A Uri.Builder given only query parameters builds a string starting with "?", so url
        // "/items" with params {a: "1"} becomes "/items?a=1". Names and values are
        // percent-encoded, and their order follows HashMap iteration.
        Uri.Builder builder = new Uri.Builder();
        for (String name : (Set<String>) hashMap.keySet()) {
            builder.appendQueryParameter(name, (String) hashMap.get(name));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append(builder.build().toString());
        return sb.toString();
    }

    public static void logRequestHeaders(HttpURLConnection httpURLConnection) {
        try {
            // getRequestProperties throws IllegalStateException once the connection is open, and
            // the catch absorbs that case.
            Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
            if (requestProperties != null) {
                for (String name : requestProperties.keySet()) {
                    for (String value : requestProperties.get(name)) {
                        // Header values are only iterated here.
                    }
                }
            }
        } catch (Exception unused) {
            FixedWidth224Math.touchLock();
        }
    }

    public static void logResponseHeaders(HttpURLConnection httpURLConnection) {
        try {
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            if (headerFields != null) {
                for (String name : headerFields.keySet()) {
                    for (String value : headerFields.get(name)) {
                        // Header values are only iterated here.
                    }
                }
            }
        } catch (Exception unused) {
            FixedWidth224Math.touchLock();
        }
    }

    public static void writeRequestBody(HttpURLConnection httpURLConnection, byte[] body) {
        BufferedOutputStream bufferedOutputStream = null;
        // The stream is closed in finally whether or not the write succeeds. An IOException from
        // write or close is absorbed, so the caller cannot tell a failed send from a good one.
        try {
            bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
            bufferedOutputStream.write(body);
            bufferedOutputStream.flush();
        } catch (IOException unused) {
            FixedWidth224Math.ensureInitialized();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException unused2) {
                    FixedWidth224Math.ensureInitialized();
                }
            }
        }
    }

    public static byte[] readResponseBytes(HttpURLConnection httpURLConnection) throws IOException {
        BufferedInputStream bufferedInputStream;
        // HttpURLConnection throws from getInputStream for status 400 and above, so error bodies
        // are read from getErrorStream instead.
        if (httpURLConnection.getResponseCode() >= 400) {
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getErrorStream());
        } else {
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
        }
        byte[] buffer = new byte[10240];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            // Reads 10240-byte chunks until end of stream, so the whole body is held in memory
            // before it is returned.
            int read = bufferedInputStream.read(buffer, 0, 10240);
            if (read == -1) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }

    public static Object parseBody(String contentType, byte[] bytes) {
        Object parsed = null;
        if (contentType != null) {
            try {
                // The JSON prefixes are tested before the bare "text" prefix, so text/json is
                // parsed rather than returned as a String. A parse exception or null result falls
                // back to the raw bytes, as does a null or non-text content type.
                if (contentType.startsWith("application/json")) {
                    parsed = JsonUtils.parseJsonObject(new String(bytes));
                } else if (contentType.startsWith("text/json")) {
                    parsed = JsonUtils.parseJsonObject(new String(bytes));
                } else if (contentType.startsWith("text")) {
                    parsed = new String(bytes);
                }
            } catch (Exception unused) {
                // Unparseable bodies are returned as raw bytes.
            }
        }
        return parsed != null ? parsed : bytes;
    }
}
