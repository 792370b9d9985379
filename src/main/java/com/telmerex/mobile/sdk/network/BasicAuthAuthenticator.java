/*
 * Answers an HTTP authentication challenge by resending the request with the client's Basic
 * Authorization header.
 */
package com.telmerex.mobile.sdk.network;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

class BasicAuthAuthenticator implements Authenticator {
  public final HttpClient client;

  public BasicAuthAuthenticator(HttpClient client) {
    this.client = client;
  }

  // Gives up when the rejected request already carried the credentials
  @Override
  public final Request authenticate(Route route, Response response) throws IOException {
    HttpClient httpClient = this.client;
    Request request = response.request();
    String authorization = request.header("Authorization");
    // HttpClient installs this only with credentials, so the header is non-null here. Because
    // RequestTask already sends the header, a 401 usually ends with null, and the 401 reaches the
    // caller.
    if (httpClient.authorizationHeader.equals(authorization)) {
      return null;
    } else {
      Request.Builder builder = request.newBuilder();
      builder.header("Authorization", httpClient.authorizationHeader);
      return builder.build();
    }
  }
}
