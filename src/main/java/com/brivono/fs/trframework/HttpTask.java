/*
 * Sends a request over an HttpURLConnection wrapped by Firebase Performance instrumentation,
 * building the URL through HttpUtils and copying status, content type, parsed body and headers
 * into an HttpResponse. Each attempt opens and disconnects its own connection, and the callback
 * sees only the final response. Failures inside an attempt are either recorded on the response or
 * swallowed after FixedWidth224Math.touchLock, never thrown to the caller.
 */
package com.brivono.fs.trframework;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

/**
 * Runs one HttpRequest on a background thread, retrying some failures, and returns the final
 * HttpResponse. The callback also runs on that background thread.
 */
public final class HttpTask extends AsyncTask
{
    /**
     * Optional; invoked once with the final response, and any exception it throws is swallowed.
     */
    public TRServerResponseHandler callback;

    @Override
    public Object doInBackground(Object[] params)
    {
        HttpRequest[] requests = (HttpRequest[]) params;
        // Exactly one request is expected; otherwise null is returned and the callback is not
        // called.
        if (requests == null || requests.length != 1) return null;
        HttpRequest httpRequest = requests[0];
        HttpResponse httpResponse;
        Exception exception;
        int failures = 0;
        // Up to three attempts; only I/O errors other than timeouts are retried.
        do {
            // A fresh response per attempt, so the callback never sees fields or an exception left
            // by a failed earlier attempt.
            httpResponse = new HttpResponse();
            httpResponse.request = httpRequest;
            HttpURLConnection httpURLConnection = null;
            try {
                String url = HttpUtils.buildUrl(httpRequest);
                URL parsedUrl = null;
                try
                {
                    parsedUrl = new URL(url);
                }
                catch (MalformedURLException malformedURLException)
                {
                    // An invalid URL is recorded as the response's exception.
                    httpResponse.exception = malformedURLException;
                }
                if (parsedUrl != null)
                {
                    // Exceptions from opening the connection or sending the request reach the
                    // outer catch and are stored on the response, which drives the retry check.
                    httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(parsedUrl.openConnection());
                }
                if (httpURLConnection != null)
                {
                    // The same value bounds both connecting and each read.
                    httpURLConnection.setConnectTimeout(httpRequest.timeout);
                    httpURLConnection.setReadTimeout(httpRequest.timeout);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setRequestMethod(httpRequest.method);
                    parsedUrl.toString();
                    HttpUtils.logRequestHeaders(httpURLConnection);
                    HashMap hashMap = httpRequest.headers;
                    if (hashMap != null) {
                        for (String name : (Set<String>) hashMap.keySet()) {
                            httpURLConnection.setRequestProperty(name, (String) hashMap.get(name));
                        }
                    }
                    byte[] body = httpRequest.body;
                    if (body != null && body.length > 0)
                    {
                        HttpUtils.logRequestHeaders(httpURLConnection);
                        httpURLConnection.setDoOutput(true);
                        // Fixed-length streaming sends the body without buffering it and requires
                        // exactly body.length bytes to be written.
                        httpURLConnection.setFixedLengthStreamingMode(httpRequest.body.length);
                        httpURLConnection.setRequestProperty("Content-Type", httpRequest.contentType);
                        httpURLConnection.setRequestProperty("Content-Length", Integer.toString(body.length));
                        HttpUtils.writeRequestBody(httpURLConnection, body);
                    }
                    else
                    {
                        HttpUtils.logRequestHeaders(httpURLConnection);
                    }
                    HttpUtils.logResponseHeaders(httpURLConnection);
                    int responseCode;
                    try {
                        // Failures reading status, content type, encoding or headers are caught
                        // here and become -1 or null, so they never set the response's exception
                        // and never cause a retry.
                        responseCode = httpURLConnection.getResponseCode();
                    } catch (Exception e) {
                        FixedWidth224Math.touchLock();
                        responseCode = -1;
                    }
                    httpResponse.statusCode = responseCode;
                    String contentType;
                    try {
                        contentType = httpURLConnection.getContentType();
                    } catch (Exception e) {
                        FixedWidth224Math.touchLock();
                        contentType = null;
                    }
                    // statusMessage holds the Content-Type value, which parseBody uses to decode
                    // the bytes.
                    httpResponse.statusMessage = contentType;
                    try {
                        httpURLConnection.getContentEncoding();
                    } catch (Exception e) {
                        FixedWidth224Math.touchLock();
                    }
                    System.currentTimeMillis();
                    byte[] responseBytes = HttpUtils.readResponseBytes(httpURLConnection);
                    httpResponse.body = HttpUtils.parseBody(httpResponse.statusMessage, responseBytes);
                    Map<String, List<String>> headerFields;
                    try {
                        headerFields = httpURLConnection.getHeaderFields();
                    } catch (Exception e) {
                        FixedWidth224Math.touchLock();
                        headerFields = null;
                    }
                    httpResponse.headers = headerFields;
                }
            } catch (Exception e) {
                FixedWidth224Math.touchLock();
                httpResponse.exception = e;
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            failures++;
        } while (failures < 3 && (exception = httpResponse.exception) != null && !(exception instanceof SocketTimeoutException) && (exception instanceof SSLException || exception instanceof IOException));
        try {
            TRServerResponseHandler listener = this.callback;
            if (listener != null) {
                listener.onResponse(httpResponse);
            }
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
        return httpResponse;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        // Adds nothing beyond AsyncTask's default; the callback already received the result in
        // doInBackground.
        super.onPostExecute((HttpResponse) result);
    }
}
