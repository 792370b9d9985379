package com.telmerex.mobile.sdk.cache;

import com.telmerex.mobile.sdk.http.AppUtils;

import java.io.IOException;

/**
 * No method takes an argument, so each implementation fixes which entry is meant.
 */
public interface Cache2 {

  AppUtils get() throws IOException;

  CacheRequest put() throws IOException;

  void remove() throws IOException;

  void update();

  void trackConditionalCacheHit();
    void trackResponse();
}
