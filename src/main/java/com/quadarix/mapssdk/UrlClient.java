/*
 * Wraps one shared OkHttp client for the SDK's network calls. load and sendRequest check the URL
 * and HTTP method, then move to a background thread and enqueue the call. enqueueRequest hands the
 * raw response stream to a stream listener, while enqueueWithCallback sends it through
 * handleResponse, which may save it to a cache file and then delivers the body as a string.
 * fetchBytes and ping make blocking calls instead. Shared state is the lazily built client, the
 * options that reset it, the gateway set by loadGateway, and a lock around cache writes and stream
 * reads.
 */
package com.quadarix.mapssdk;

import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lightweight networking module that encapsulates OkHttp
 * for downloading of resources from a network source
 */
final class UrlClient
{
    static final String TAG = UrlClient.class.getSimpleName();

    /**
     * Guards both saveStream and readStream, so only one thread at a time writes a cache file or
     * reads a stream to text.
     */
    private static final Object   lock            = new Object();
    /**
     * Filled in by loadGateway once the gateway JSON is parsed; request building and ping read it
     * from there.
     */
    private static MPGateway      gateway;
    private static MPNetworkOptions networkOptions;
    /**
     * Built on first use by getClient and set back to null by setNetworkOptions, so the next call
     * rebuilds it with the new options.
     */
    private static OkHttpClient   client;


    private UrlClient()
    {
        // disallow external construction, static methods only
    }

    /**
     * Returns the shared http client, creating it with the current network options when needed.
     *
     * @return The <code>OkHttpClient</code>
     */
    private static synchronized OkHttpClient getClient() {
        // getClient and setNetworkOptions are both static synchronized, so they share the class
        // monitor and a rebuild cannot interleave with a reset.
        if ( client == null ) {
            OkHttpClient.Builder bu = new OkHttpClient.Builder();
            if (networkOptions != null) {
                // Option values are passed as milliseconds; without options both timeouts fall
                // back to 60 seconds.
                bu.connectTimeout(networkOptions.connectionTimeout, TimeUnit.MILLISECONDS);
                bu.readTimeout(networkOptions.readTimeout, TimeUnit.MILLISECONDS);
            } else {
                bu.connectTimeout(60, TimeUnit.SECONDS);
                bu.readTimeout(60, TimeUnit.SECONDS);
            }
            // As a network interceptor it runs on each network response, so error codes are
            // rewritten before any callback sees them.
            bu.addNetworkInterceptor( interceptor );
            client = bu.build();

            // OkHttp's dispatcher limits apply to asynchronously enqueued calls: at most 50 in
            // flight overall and 10 per host, with further calls queued.
            client.dispatcher().setMaxRequests( 50 );
            client.dispatcher().setMaxRequestsPerHost( 10 );
        }
        return client;
    }

    /**
     * Named constant so the same interceptor instance is added every time the client is rebuilt.
     */
    private static final Interceptor interceptor= chain -> addOriginalCodeHeader( chain );

    /**
     * Turns error responses into 206 responses that carry the original code in a header.
     */
    private static Response addOriginalCodeHeader(Interceptor.Chain it) throws IOException
    {
        Request request = it.request();
        Response response = it.proceed(request);
        int code = response.code();
        // Every status from 400 up becomes 206, and the real code is kept as a string header; for
        // example 404 arrives as 206 with the header set to "404".
        if (code >= 400) {
            return response.newBuilder()
                    .code(206)
                    .addHeader("Original-response-code", String.valueOf(code))
                    .build();
        }
        return response;
    }

    private static boolean verifyHostname(String hostname, SSLSession session)
    {
        return true;
    }

    private static OkHttpClient.Builder createTrustAllBuilder() {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() { return new X509Certificate[]{};
                        }
                    }
            };

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Accepts every host name
            HostnameVerifier trustAll = ( hostname, session) ->
            {
                return verifyHostname(hostname, session);
            };

            OkHttpClient.Builder bu = new OkHttpClient.Builder();
            bu.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            bu.hostnameVerifier( trustAll );
            return bu;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the MPNetworkOptions for this session.
     *
     * @param networkOptions The options used when the http client is created
     */
    public static synchronized void setNetworkOptions(MPNetworkOptions networkOptions)
    {
        UrlClient.networkOptions = networkOptions;

        //Making sure that the new options will be applied
        client = null;
    }

    /**
     * Sets the <code>MPGateway</code> for this UrlClient
     * @param gateway Provides the network URLs
     */
    private static void setGateway(MPGateway gateway)
    {
        if(dbglog.isDeveloperMode()) dbglog.Log(TAG, "Setting new MPGateway for UrlClient");
        UrlClient.gateway = gateway;
    }

    /**
     * Returns the <code>MPGateway</code> for this UrlClient
     */
    public static MPGateway getGateway()
    {
        return gateway;
    }

    /**
     * Writes an input stream to a file and sets the modified date of that written file
     *
     * @param stream A stream to write to file
     * @param file A file to write the stream to
     * @param modifiedDate The Last-Modified value to set as the file timestamp, may be null
     * @return 200 if the stream was written, otherwise 404
     */
    private static int saveStream( InputStream stream, File file, String modifiedDate )
    {
        int responseCode;
        synchronized ( lock )
        {
            // writeStream returns the written file, or null when writing failed; a null file skips
            // the timestamp and yields 404 below.
            file = FileManager.getInstance().writeStream( file, stream );
            if(file != null && modifiedDate != null)
            {
                FileManager.getInstance().setFileTimestamp( file, modifiedDate );
            }
        }
        if ( file != null )
        {
            responseCode = HttpURLConnection.HTTP_OK;
        }
        else
        {
            responseCode = HttpURLConnection.HTTP_NOT_FOUND;
        }

        return responseCode;
    }

    private static void enqueueRequest(ApiRequest apiRequest, UrlClientStreamListener urlClientStreamListener)
    {
        Request request = apiRequest.toRequest(gateway);
        try {

            FirebasePerfOkHttpClient.enqueue(getClient().newCall(request), new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {

                    String msg = "";
                    // Stays 0, with an empty message, for a canceled call on a request that uses
                    // the cache.
                    int httpStatus = 0;
                    // The exact class is compared, so a subclass of UnknownHostException falls
                    // through to the later branches.
                    if (e.getClass() == UnknownHostException.class)
                    {
                        httpStatus = HttpURLConnection.HTTP_NOT_FOUND;
                        msg = "UnknownHostException for " + apiRequest.url;
                    }
                    else if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("canceled"))
                    {
                        // A canceled call is only reported as an error when the request does not use the cache
                        if (!apiRequest.useCache)
                        {
                            httpStatus = HttpURLConnection.HTTP_BAD_GATEWAY;
                            msg = "Unexpected Canceled call: " + apiRequest.url;
                        }
                    }
                    else if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("timeout"))
                    {
                        httpStatus = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                        msg = "Connection timed out : " + apiRequest.url;
                    }
                    else
                    {
                        httpStatus = HttpURLConnection.HTTP_BAD_REQUEST;
                        msg = "Unknown error: " + e.getMessage();
                    }
                    if (dbglog.isDeveloperMode()) dbglog.LogW(TAG, msg);
                    if(urlClientStreamListener != null)
                    {
                        // Every failure reaches the listener with a null stream and a null
                        // modified date, so listeners must handle both.
                        urlClientStreamListener.onResult(apiRequest, null, httpStatus, null);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    // Starts as 206 for rewritten errors; the header restores the real code before
                    // any check below.
                    int responseCode = response.code();
                    // An error response arrives as 206 from the interceptor, with its real code
                    // in this header.
                    String originalCode = response.header("Original-response-code");
                    if (originalCode != null) {
                        responseCode = Integer.parseInt(originalCode);
                    }
                    InputStream stream = null;
                    String modifiedDate = null;
                    // Only 200 and 201 carry a stream. Any other code reaches the listener with a
                    // null stream and no modified date.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == 201)
                    {
                        String contentEncoding = response.header("Content-Encoding");
                        ResponseBody body = response.body();
                        if (body != null) {
                            // The stream reads straight from the live response body and is only
                            // valid until the body is closed below.
                            stream = new BufferedInputStream(body.source().inputStream());
                        }

                        // Decompressed here only when the server declares gzip in
                        // Content-Encoding; otherwise the stream is passed through as is.
                        if (contentEncoding != null && contentEncoding.toLowerCase(Locale.ROOT).contains("gzip")) {
                            stream = new GZIPInputStream(stream);
                        }
                        modifiedDate = response.header("Last-Modified");
                    }

                    if(urlClientStreamListener != null)
                    {
                        urlClientStreamListener.onResult(apiRequest, stream, responseCode, modifiedDate);
                    }

                    // The body is closed as soon as onResult returns, so a listener must read the
                    // whole stream inside onResult and not keep it.
                    if(response.body() != null)
                        response.body().close();
                }
            });
        }
        catch (Exception e)
        {
            if(dbglog.isDeveloperMode()) dbglog.LogI(TAG, e.getMessage());
            if(urlClientStreamListener != null)
            {
                // Errors thrown while building or enqueueing the call are reported as 503, again
                // with a null stream.
                urlClientStreamListener.onResult(apiRequest, null, HttpURLConnection.HTTP_UNAVAILABLE, null);
            }
        }
    }

    /**
     * Reads an input stream to a string
     *
     * @param stream Stream to read
     * @return string or null if no input stream
     */
    private static String readStream(InputStream stream)
    {
        String result = null;
        synchronized ( lock )
        {
            if ( stream != null )
            {
                try
                {
                    StringBuilder sb = new StringBuilder();
                    // InputStreamReader uses the platform default charset for decoding.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                    String        line;
                    // readLine strips line endings and nothing is put back, so a multi-line body
                    // comes out as one joined line.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }

                    stream.close();

                    result = sb.toString();
                }
                catch ( IOException ignored )
                {
                }
                finally
                {
                    try
                    {
                        stream.close();
                    }
                    catch ( IOException ignored )
                    {
                    }
                }
            }
            // Returns null for a null stream or when reading throws; the stream is closed in
            // either case.
            return result;
        }
    }

    /**
     * Forward the received response from  the server to the UriLoaderListener
     *
     * @param originalRequest Request to forward to listener
     * @param listener Callback for notifying of a new response fetched
     */
    private static void enqueueWithCallback(ApiRequest originalRequest, UriLoaderListener listener)
    {
        // The lambda adapts the raw stream callback to handleResponse, keeping the caller's
        // original request for the cache file and the listener.
        enqueueRequest(originalRequest, (apiRequest, stream, responseCode, modifiedDate) ->
                handleResponse(originalRequest, listener, apiRequest, stream, responseCode, modifiedDate));
    }

    /**
     * Execute a request and returns an InputStream when status code is 200, otherwise returns null.
     *
     * @param request Request to load
     */
    private static InputStream executeRequest( ApiRequest request)
    {
        InputStream stream = null;

        try
        {
            Request apiRequest = request.toRequest(gateway);
            // Blocks the calling thread until the response arrives.
            Response response = FirebasePerfOkHttpClient.execute(getClient().newCall(apiRequest));
            // Error codes arrive as 206 after the interceptor, so every status other than 200 ends
            // here with the response closed and null returned.
            if(response.code() == HttpURLConnection.HTTP_OK)
            {
                String contentEncoding = response.header("Content-Encoding");
                ResponseBody body = response.body();
                if (body != null) {
                    stream = new BufferedInputStream(body.source().inputStream());
                }

                if (contentEncoding != null && contentEncoding.toLowerCase(Locale.ROOT).contains("gzip")) {
                    stream = new GZIPInputStream(stream);
                }
            }
            else
            {
                response.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // When not null, the stream reads the open response body, so the caller must read it to
        // the end and close it.
        return stream;
    }

    /**
     * Ping an url and get a result of time to receive a response.
     *
     * @param url Url to ping
     * @param listener Callback for notifying of a ping result fetched for the url
     */
    public static void ping(String url, PingResultListener listener)
    {
        // The request is built and run on a background thread; the listener is called from that
        // thread.
        ThreadManager.executeAsync( () ->
        {
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.set("Accept-Encoding", "gzip");
            headersBuilder.set("QuadaRix-SDK-Version", "Android/3.12.1");

            MPGateway currentGateway = gateway;
            // The session token header is sent only when a gateway with a token is loaded.
            if(currentGateway != null && currentGateway.sessionToken != null)
                headersBuilder.set("X-Session-Token", currentGateway.sessionToken);

            Headers headers = headersBuilder.build();

            Request request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .get()
                    .build();

            new Request.Builder(request).build();

            try
            {
                final Response response = FirebasePerfOkHttpClient.execute(getClient().newCall(request));
                // Both timestamps are set by OkHttp, so the figure covers sending the request
                // until the response headers arrive, not reading the body.
                long totalTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
                int responseTimeMillis = (int) totalTime;
                response.close();
                // The listener is only called on success; an IOException is printed and no result
                // is delivered.
                listener.onPingResult(responseTimeMillis);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Converts a request to a byte array.
     *
     * @param request Request to load
     * @return A byte array if status code is 200, otherwise null is returned
     */
    public static byte[] fetchBytes(ApiRequest request)
    {
        // Returns null for every status other than 200 and for network errors, so null does not
        // tell which of the two happened.
        InputStream stream = executeRequest(request);
        if(stream == null)
            return null;

        try
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // buffer the response stream
            BufferedInputStream byteStream = new BufferedInputStream(stream, 4096);
            byte[] dataBuffer = new byte[4096];

            int bytesRead;
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            while((bytesRead = byteStream.read(dataBuffer)) != -1)
            {
                buffer.write(dataBuffer, 0, bytesRead);
            }

            buffer.flush();
            buffer.close();

            byteStream.close();

            return buffer.toByteArray();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            try
            {
                stream.close();
            }
            catch(IOException ignored)
            {
            }
        }

        // Reached only when reading the body threw, after the stream has been closed.
        return null;
    }

    /**
     * Load gateway from solutionId.
     *
     * @param solutionId SolutionId
     */
    public static void loadGateway(String solutionId, OnResultReadyListener listener)
    {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("solutionId", solutionId);
        URITemplate template = new URITemplate();
        template.setTemplate("https://api.quadarix.com/{solutionId}/api");
        // Puts the solutionId into the placeholder of the template to form the gateway URL.
        String gatewayUrl = template.generate(map);

        ApiRequest.Builder requestBuilder = new ApiRequest.Builder(gatewayUrl);
        requestBuilder.tag = gatewayUrl;
        ApiRequest request = requestBuilder.build();
        UrlClient.load(request, (request1, response, responseCode, modifiedDate) ->
        {
            if(response != null)
            {
                Gson gson = new Gson();
                // Gson maps the JSON string straight onto MPGateway fields.
                MPGateway gateway = gson.fromJson(response, MPGateway.class);
                if(gateway != null)
                {
                    setGateway(gateway);
                    // The gateway is stored first so it can be used at once, then stored again
                    // when the ping sort completes.
                    BackendSelector.sortUrlsByPing(gateway, mpGateway -> setGateway(gateway));
                }
                else
                {
                    if (dbglog.isDeveloperMode()) dbglog.LogW(TAG, "Error in gateway resolving");
                }
            }
            // Called with null in all cases, after a success, a parse result of null or an empty
            // response, so it only signals that loading has finished.
            listener.onResultReady(null);
        });
    }


    public static void load( ApiRequest request, final UriLoaderListener listener )
    {
        // An invalid URL returns silently and the listener is never called.
        if (URLUtil.isValidUrl(request.url))
        {
            ApiRequest.HttpMethod method = request.method;
            // Only GET, DELETE and POST are sent; any other method returns without a callback.
            if (method != ApiRequest.HttpMethod.GET && method != ApiRequest.HttpMethod.DELETE)
            {
                if (method == ApiRequest.HttpMethod.POST)
                {
                    ThreadManager.executeAsync( () -> UrlClient.enqueueWithCallback(request, listener));
                }
            }
            else
            {
                ThreadManager.executeAsync( () -> UrlClient.enqueueWithCallback(request, listener));
            }
        }
    }

    /**
     * Same checks as load, but the listener gets the raw stream and status instead of a string.
     */
    public static void sendRequest(ApiRequest request, final UrlClientStreamListener listener)
    {
        if (URLUtil.isValidUrl(request.url))
        {
            ApiRequest.HttpMethod method = request.method;
            if (method != ApiRequest.HttpMethod.GET && method != ApiRequest.HttpMethod.DELETE)
            {
                if (method == ApiRequest.HttpMethod.POST)
                {
                    ThreadManager.executeAsync( () -> UrlClient.enqueueRequest(request, listener));
                }
            }
            else
            {
                ThreadManager.executeAsync( () -> UrlClient.enqueueRequest(request, listener));
            }
        }
    }

    private static void handleResponse(ApiRequest originalRequest, UriLoaderListener listener, ApiRequest request, InputStream stream, int responseCode, String modifiedDate) {
        boolean fileWritten = false;
        String endpoint = originalRequest.url.split("/")[2];
        // The scheme is always written as https, whatever the request URL used.
        String host = "https://" + endpoint;
        // Responses from api.quadarix.com whose url carries "&appUserRoleIds=" are never
        // written to the cache file, only returned in memory.
        boolean canBeCached = !(host.equals("https://api.quadarix.com") && originalRequest.url.contains("&appUserRoleIds="));

        // Needs a cache file, a body stream and a cacheable URL; otherwise the stream is read into
        // memory below.
        if (originalRequest.cacheFile != null && stream != null && canBeCached)
        {
            // The result of saveStream replaces the HTTP status, so the listener gets 200 if the
            // file was written and 404 if not.
            responseCode = saveStream(stream, originalRequest.cacheFile, modifiedDate);
            fileWritten  = true;
        }

        if (dbglog.isDeveloperMode()) dbglog.LogI(TAG, "Response from: " + originalRequest.url + " ResponseCode : " + responseCode + " WrittenToDisk: " + fileWritten);

        String response = null;
        if ( ! fileWritten )
        {
            response = readStream(stream);
        }
        else
        {
            try
            {
                // After writing, the response text is read back from the cache file, since the
                // network stream has already been used up.
                response = readStream(new FileInputStream( originalRequest.cacheFile));
            }
            catch ( FileNotFoundException e )
            {
                e.printStackTrace();
            }
        }

        if(listener != null) {
            int finalResponseCode = responseCode;
            final String _response = response;
            // The listener runs later on another thread, with the body already read into a string,
            // so it is not bound by the stream closing in enqueueRequest.
            ThreadManager.executeAsync(() -> listener.onResult(originalRequest, _response, finalResponseCode, modifiedDate));
        }
    }
}
