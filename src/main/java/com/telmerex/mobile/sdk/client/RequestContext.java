package com.telmerex.mobile.sdk.client;

/**
 * The client settings the connect step needs.
 */
public class RequestContext {
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public boolean retryOnFailure;
}
