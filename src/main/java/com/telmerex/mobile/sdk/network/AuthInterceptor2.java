package com.telmerex.mobile.sdk.network;

import com.telmerex.mobile.sdk.okhttp.Authenticator;
import com.telmerex.mobile.sdk.okhttp.Request;
import com.telmerex.mobile.sdk.okhttp.Response;

import java.io.IOException;

/**
 * Retries a rejected request once, using the stored basic auth header.
 */
class AuthInterceptor2 implements Authenticator {
  public final HttpClient client;

  public AuthInterceptor2(HttpClient client) {
    this.client = client;
  }

  // Gives up when the rejected request already carried the credentials
  @Override
  public final Request a(Response response) throws IOException {
    HttpClient httpClient = this.client;
    Request request = response.request;
    String authorization = request.headers.get("Authorization");
    // Returning null stops the retry, so a request already sent with these credentials is not
    // retried in a loop.
    if (httpClient.authorizationHeader.equals(authorization)) {
      return null;
    } else {
      Request.Builder builder = request.newBuilder();
      builder.a("Authorization", httpClient.authorizationHeader);
      return builder.build();
    }
  }
}
