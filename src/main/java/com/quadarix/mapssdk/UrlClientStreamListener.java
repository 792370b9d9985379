package com.quadarix.mapssdk;

import java.io.InputStream;

/**
 * Receives the stream of a response.
 */
public interface UrlClientStreamListener {
    void onResult(ApiRequest request, InputStream stream, int statusCode, String modifiedDate);
}
