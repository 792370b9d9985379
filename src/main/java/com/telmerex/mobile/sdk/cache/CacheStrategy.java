package com.telmerex.mobile.sdk.cache;

import java.util.Date;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.DatesKt;

public final class CacheStrategy {

  public final Request request;
  public final Response response;

  public CacheStrategy(Response response, Request request) {
    this.request = request;
    this.response = response;
  }

  /**
   * Cacheable means the status is listed, or a 302/307 has Expires, max-age, public or private,
   * and neither response nor request says no-store.
   */
  public static boolean isCacheable(Response response, Request request) {
    switch (response.code()) {
      case 200: // OK
      case 203: // Non-Authoritative Information
      case 204: // No Content
      case 300: // Multiple Choices
      case 301: // Moved Permanently
      case 308: // Permanent Redirect
      case 404: // Not Found
      case 405: // Method Not Allowed
      case 410: // Gone
      case 414: // Request-URI Too Large
      case 501: // Not Implemented
        break;

      case 302:
      case 307:
        // Temporary redirects are only cacheable with explicit freshness information.
        if (response.header("Expires") != null
            || response.cacheControl().maxAgeSeconds() != -1
            || response.cacheControl().isPublic()
            || response.cacheControl().isPrivate()) {
          break;
        }
        // fall-through

      default:
        // All other codes cannot be cached.
        return false;
    }
    if (response.cacheControl().noStore()) {
      return false;
    }
    // the request's cache control is parsed lazily from its headers
    CacheControl requestCacheControl = request.cacheControl();
    return !requestCacheControl.noStore();
  }

  /**
   * Reads the caching headers of a cached response.
   *
   */
  public static class CacheStrategyFactory {

      //expires Header
      public Date expires;

      //last modified Header
      public Date lastModified;
      public String lastModifiedString;

      //DAte header der Antwort
      public Date servedDate;
      public String servedDateString;

      //Age Header
      public int ageSeconds = -1;

      //etag header
      public String etag;

      //absolute Zeit in der Request/response ausgetauscht wurde.
      public long sentRequestMillis;
      public long receivedResponseMillis;


      /**
       * With a null cacheResponse every field keeps its default: null dates, ageSeconds -1, both
       * millis 0.
       */
      public CacheStrategyFactory(long nowMillis, Request request, Response cacheResponse) {
          if (cacheResponse != null) {
              this.sentRequestMillis = cacheResponse.sentRequestAtMillis();
              this.receivedResponseMillis = cacheResponse.receivedResponseAtMillis();
              Headers headers = cacheResponse.headers();

              // Names match case-insensitively; if a header repeats, the last one wins.
              for (int i = 0, size = headers.size(); i < size; i++) {
                  String fieldName = headers.name(i);
                  String value = headers.value(i);
                  if ("Date".equalsIgnoreCase(fieldName)) {
                      servedDate = DatesKt.toHttpDateOrNull(value);
                      servedDateString = value;
                  } else if ("Expires".equalsIgnoreCase(fieldName)) {
                      expires = DatesKt.toHttpDateOrNull(value);
                  } else if ("Last-Modified".equalsIgnoreCase(fieldName)) {
                      lastModified = DatesKt.toHttpDateOrNull(value);
                      lastModifiedString = value;
                  } else if ("ETag".equalsIgnoreCase(fieldName)) {
                      etag = value;
                  } else if ("Age".equalsIgnoreCase(fieldName)) {
                      // -1 is passed as the fallback, matching the field's value for a missing
                      // Age.
                      ageSeconds = Util.toNonNegativeInt(value, -1);
                  }
              }
          }
      }

  }

}
