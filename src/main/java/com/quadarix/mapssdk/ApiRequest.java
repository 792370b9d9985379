/*
 * Describes one HTTP call and turns it into an OkHttp Request. Callers fill an ApiRequest.Builder
 * and call build(). It checks the URL, defaults the method to GET and the content type to JSON,
 * and adds the fixed, cache-conditional and booking-auth headers. toRequest then adds token
 * headers, may rewrite the host and picks the OkHttp verb. The request keeps the builder's header
 * map itself rather than a copy, and toRequest adds to that same map.
 */
package com.quadarix.mapssdk;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

final class ApiRequest {

    String               url;
    File                 cacheFile;
    String               body;
    String               ifModifiedSince;
    String               tag;
    HttpMethod           method = HttpMethod.GET;
    ContentType          contentType;
    Map<String, String>  headers;
    boolean              useCache;

    private ApiRequest() {}

    public enum ContentType {
        JSON("application/json");

        final String mimeType;

        ContentType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    public enum HttpMethod {
        GET    (false),
        POST   (true),
        DELETE (false);

        /**
         * Only POST is marked as needing a body, and build() rejects a POST whose body is null.
         */
        final boolean hasBody;

        HttpMethod(final boolean hasBody) {
            this.hasBody = hasBody;
        }

    }

    public static final class Builder {

        private final String                url;
        MPBookingAuthConfig authConfig;
        /**
         * Empty by default; it is copied to the request and set as the OkHttp request tag.
         */
        String                      tag = "";
        private File                cacheFile = null;
        String                      ifModifiedSince = null;
              HttpMethod            method;
              String                body;
              ContentType           contentType;
        private Map<String, String> headers = new HashMap<>();

        public Builder(final String url) {
            this.url = url;
        }

        /**
         * build() later reads this file's last-modified string to form an If-Modified-Since
         * header.
         */
        public final Builder setCacheFile(final String directory, final String fileName) {
            final FileManager manager = FileManager.getInstance();
            this.cacheFile = manager.resolveFile(directory, fileName);
            return this;
        }

        public final ApiRequest build() {

            // A null or empty URL fails here, before any defaults or headers are applied.
            if(TextUtils.isEmpty(this.url)) {
                throw new IllegalStateException("A url must be set");
            }

            if(this.method == null) {
                this.method = HttpMethod.GET;
            }

            if(this.contentType == null) {
                this.contentType = ContentType.JSON;
            }

            // This runs after the GET default, so an unset method never needs a body.
            if(this.method.hasBody && this.body == null) {
                throw new IllegalArgumentException("The method: " + this.method.name() + "requires a body, but none was set");
            }


            this.headers.put("Accept-Encoding", "gzip");
            this.headers.put("QuadaRix-SDK-Version", "Android/3.12.1");

            // A non-empty last-modified string from the cache file becomes If-Modified-Since; an
            // empty string adds nothing.
            if (this.cacheFile != null) {
                String lastModified = FileManager.getInstance().getLastModifiedString(this.cacheFile);
                if(lastModified.length() > 0) {
                    this.headers.put("If-Modified-Since", lastModified);
                }
            }

            // Because this comes after the cache-file check, an explicitly set value replaces the
            // one read from the cache file.
            if(this.ifModifiedSince != null) {
                this.headers.put("If-Modified-Since", this.ifModifiedSince);
            }

            /**
             * Pass authentication headers for booking REST API.
             */
            if(authConfig != null) {
                headers.put("user-access-token", authConfig.getAccessToken());
                // The access-token header is put whenever authConfig is set, but the tenant header
                // only when a tenant id exists.
                if (authConfig.getProviderTenantId() != null) {
                    headers.put("provider-tenantid", authConfig.getProviderTenantId());
                }
            }

            final ApiRequest request = new ApiRequest();
            request.url              = this.url;
            request.tag              = this.tag;
            request.cacheFile        = this.cacheFile;
            request.ifModifiedSince  = this.ifModifiedSince;
            request.method           = this.method;
            request.body             = this.body;
            request.contentType      = this.contentType;
            request.headers          = this.headers;

            return request;
        }
    }

    /**
     * mpGateway may be null; then only URLs on the API host get a bearer token, and the URL
     * changes only through the server override below.
     */
    public final Request toRequest(MPGateway mpGateway) {
        String   finalUrl = this.url;
        Request.Builder  builder  = new Request.Builder();
        // A body object is always built, from an empty string when none is set, but only POST and
        // a DELETE with a body attach it.
        RequestBody body  = RequestBody.create(this.body == null ? "" : this.body, MediaType.parse(this.contentType.mimeType));

        if(mpGateway != null) {
            // handle api.quadarix.com urls here
            if (this.url.startsWith("https://api.quadarix.com") || this.url.startsWith(mpGateway.backendUrls[0])) {
                // The first backend URL is used both to recognise gateway URLs and as the
                // replacement host; replace only touches occurrences of the API host prefix.
                String backendUrl = mpGateway.backendUrls[0];

                // pass the auth token as a bearer token
                String idToken = QuadaRix.getAuthToken();
                // A null or empty auth token adds no Authorization header.
                if (idToken != null && !idToken.isEmpty()) {
                    String bearerToken = "Bearer " + idToken;
                    this.headers.put("Authorization", bearerToken);
                }
                finalUrl = finalUrl.replace("https://api.quadarix.com", backendUrl);
            }

            // With a gateway, the session token header is added for every URL, not only for
            // API-host ones.
            String sessionToken = mpGateway.sessionToken;
            if (sessionToken != null) {

                // Pass the gateway session token
                this.headers.put("X-Session-Token", sessionToken);
            }

        } else {
            // handle api.quadarix.com urls here
            if (this.url.startsWith("https://api.quadarix.com")) {
                // pass the auth token as a bearer token
                String idToken = QuadaRix.getAuthToken();
                if (idToken != null && !idToken.isEmpty()) {
                    String bearerToken = "Bearer " + idToken;
                    this.headers.put("Authorization", bearerToken);
                }
            }
        }

        // GET, and any method not listed, falls to builder.get(); a DELETE without a body uses
        // OkHttp's body-less delete().
        switch (this.method) {
            case POST:
                builder.post(body);
                break;
            case DELETE:
                if(this.body != null) {
                    builder.delete(body);
                } else {
                    builder.delete();
                }
                break;
            default:
                builder.get();
                break;
        }
        // The JVM property quadarix.server (e.g. http://localhost:8080) takes the place of every host.
        String server = System.getProperty("quadarix.server");
        if (server != null) {
            // indexOf("//") + 2 skips the scheme separator and the next '/' marks where the path
            // starts, so the property value replaces scheme and host while the path and query
            // stay. A URL with no '/' after its host gives -1, and substring throws.
            finalUrl = server + finalUrl.substring(finalUrl.indexOf('/', finalUrl.indexOf("//") + 2));
        }
        builder.url(finalUrl);
        builder.tag(this.tag);
        builder.headers(Headers.of(this.headers));
        return builder.build();
    }

}
