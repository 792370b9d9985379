/*
 * Declares argument-free operations for reading, storing, removing and updating cached responses,
 * plus hooks that count conditional hits and responses.
 */
package com.telmerex.mobile.sdk.cache;

import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;

import java.io.IOException;

public interface Cache2 {

  Response get() throws IOException;

  CacheRequest put() throws IOException;

  void remove() throws IOException;

  void update();

  void trackConditionalCacheHit();
    void trackResponse();
}
