package com.telmerex.mobile.sdk.transport;

import com.telmerex.mobile.sdk.client.Interceptor;
import com.telmerex.mobile.sdk.http.ConnectionCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

/**
 * The rest of the interceptors a request still has to pass, with what the steps before opened.
 */
public class Chain {
    public final List<Interceptor> interceptors;
    public final int index;
    public final Request request;
    public final ConnectionCallback callback;
    public final Codec codec;
    public final RealConnection connection;

    public Chain(List<Interceptor> interceptors, int index, Request request, ConnectionCallback callback, Codec codec,
                 RealConnection connection) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.codec = codec;
        this.connection = connection;
    }

    public Response proceed(Request request, ConnectionCallback callback, Codec codec, RealConnection connection)
            throws IOException {
        if (index >= interceptors.size()) {
            throw new IOException("No interceptor left for " + request.url());
        }
        Chain next = new Chain(interceptors, index + 1, request, callback, codec, connection);
        return interceptors.get(index).intercept(next);
    }
}
