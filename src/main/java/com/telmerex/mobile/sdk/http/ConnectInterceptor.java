/*
 * Builds a codec for the chain's request from the configured timeouts and retry flag, stores it on
 * the chain's callback, then passes request, callback, codec and connection on through
 * chain.proceed.
 */
package com.telmerex.mobile.sdk.http;

import com.telmerex.mobile.sdk.client.Interceptor;
import com.telmerex.mobile.sdk.client.RequestContext;
import com.telmerex.mobile.sdk.transport.Chain;
import com.telmerex.mobile.sdk.transport.Codec;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Opens a connection to the target server and proceeds to the next interceptor. */
public final class ConnectInterceptor implements Interceptor {

    public final RequestContext settings;

    public ConnectInterceptor(final RequestContext settings) {
        this.settings = settings;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request;
        ConnectionCallback callback = chain.callback;

        // True for every method except exactly "GET"; the comparison is case-sensitive.
        boolean useRequest = !request.method().equals("GET");
        Codec codec;

        try {
            codec = callback.newCodec(
                settings.connectTimeout,
                settings.readTimeout,
                settings.writeTimeout,
                settings.retryOnFailure,
                useRequest).execute(settings, callback);

            synchronized (callback.lock) {
                // Assigned under callback.lock so other threads that synchronize on that lock see
                // the new codec.
                callback.codec = codec;
            }
        } catch (IOException e) {
            // I/O errors from creating or executing the codec leave as the unchecked
            // RouteException, which keeps the IOException as its cause.
            throw new RouteException(e);
        }

        return chain.proceed(request, callback, codec, callback.connection());
    }
}
