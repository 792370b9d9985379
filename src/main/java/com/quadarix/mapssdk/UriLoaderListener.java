package com.quadarix.mapssdk;

/**
 * Receives the text response of a request.
 */
public interface UriLoaderListener {
    void onResult(ApiRequest request, String response, int statusCode, String modifiedDate);
}
