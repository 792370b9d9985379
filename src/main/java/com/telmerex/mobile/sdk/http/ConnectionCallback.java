package com.telmerex.mobile.sdk.http;

import com.telmerex.mobile.sdk.client.RequestContext;
import com.telmerex.mobile.sdk.transport.Codec;

import java.io.IOException;

import okhttp3.internal.connection.RealConnection;

/**
 * Finds or opens the connection for a call and the codec of its current exchange.
 */
public abstract class ConnectionCallback {
    public final Object lock = new Object();
    public Codec codec;

    public abstract CodecRequest newCodec(int connectTimeout, int readTimeout, int writeTimeout,
                                          boolean retryOnFailure, boolean doExtensiveHealthChecks);

    public abstract RealConnection connection();

    public interface CodecRequest {
        Codec execute(RequestContext settings, ConnectionCallback callback) throws IOException;
    }
}
