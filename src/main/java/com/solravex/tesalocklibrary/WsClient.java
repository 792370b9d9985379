package com.solravex.tesalocklibrary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Calls one path of the TESA web service, whose address is the "tesa.server" setting, and returns
 * its JSON answer. A failed call answers {"success": false, "error": ...}.
 */
final class WsClient {

    enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    public final String path;
    public final HttpMethod method;

    WsClient(String path, HttpMethod method) {
        this.path = path;
        this.method = method;
    }

    public JSONObject request(JSONObject... bodies) {
        try {
            String server = System.getProperty("tesa.server");
            if (server == null) {
                throw new IllegalStateException("No TESA web service is set");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/" + path).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            JSONObject body = bodies != null && bodies.length > 0 ? bodies[0] : null;
            if (body != null && method != HttpMethod.GET) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                try {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        content.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            String text = content.toString("UTF-8").trim();
            JSONObject response = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code >= 400) {
                response.put("success", false);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject failure = new JSONObject();
            try {
                failure.put("success", false);
                failure.put("error", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
            return failure;
        }
    }
}
