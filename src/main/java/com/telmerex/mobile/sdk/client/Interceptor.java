package com.telmerex.mobile.sdk.client;

import com.telmerex.mobile.sdk.transport.Chain;

import java.io.IOException;

import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;
}
