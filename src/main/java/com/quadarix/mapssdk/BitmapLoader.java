/*
 * Loads one bitmap for a url and reports it through an OnMPDataReadyListener. Data comes from a
 * file under "<API key>/images/", or from the network when no such file exists and the device is
 * online. Otherwise an offline error is sent. A fresh download is decoded by BitmapUtil, saved as
 * PNG at the cache path and put into the in-memory cache. The listener stored by load is the one
 * fetchFromNetwork's callback later notifies.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quadarix.mapssdk.errors.MIError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Specialized implementation of a bitmap loader.
 */
final class BitmapLoader extends DataLoader {
    /** The cache file name derived from the url. */
    private String cachedPath;

    public BitmapLoader(String url) {
        this.url = url;

        // fetchFromNetwork puts this code into the MIError for IO failures and for failed
        // responses outside 400–499.
        this.errorCode = 4001;
    }

    @Override
    public final Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        // Bitmaps are only read as streams, so the JSON path yields nothing.
        return null;
    }

    /**
     * Get the path for the cached file, based on the supplied url
     */
    @Override
    public final String getCachePath() {
        // The name is derived once and then reused, so a name set by load stays in force for later
        // calls.
        if (cachedPath == null) {
            cachedPath = FileCache.getFileName(url);
        }
        // With API key K and file name n, the result is "K/images/n".
        return QuadaRix.getAPIKey() + File.separator + "images" + File.separator + cachedPath;
    }

    /**
     * Return true if there is a cached file of the bitmap.
     */
    @Override
    public final boolean hasCachedFile() {

        String cachePath = getCachePath();

        boolean hasFile = FileManager.getInstance().fileExists(cachePath, null);
        // The first lookup passes no folder; if it fails, the same path is tried again under
        // "images".
        if ( !hasFile ) {
            // retry under the "images" folder
            hasFile = FileManager.getInstance().fileExists(cachePath, "images");
        }

        return hasFile;
    }

    @Override
    public final Object parseStream(InputStream stream) throws IOException, JsonIOException, JsonSyntaxException {
        return decodeBitmap(stream);
    }

    private Bitmap decodeBitmap(InputStream stream) throws IOException, JsonIOException, JsonSyntaxException
    {
        return BitmapUtil.decodeStream(stream, url);
    }

    /**
     * Public load for the bitmap with a specific listener.
     */
    @Override
    public final void load(OnMPDataReadyListener listener) {
        load(url, listener);
    }

    @Override
    public final void load(String url, OnMPDataReadyListener listener) {

        // A cancelled loader returns without ever calling the listener.
        if (isCancelled()) {
            return;
        }

        // Stored in the field because the network callback reads the listener from there, not from
        // the parameter.
        this.listener = listener;

        // Offline without a cached file: drop the query part from the cache file name
        if ( !hasCachedFile() && Utils.isUrl(url) && !MPConnectivityUtils.isOnline()) {
            // Removes everything from the first '?' to the end of the derived name, so "x.png?v=2"
            // becomes "x.png". The cache lookups below then run against that shorter name.
            cachedPath = FileCache.getFileName(this.url).replaceAll("(\\?.*)", "").trim();
        }

        boolean hasOfflineData = hasCachedFile();
        boolean hasData = (getCachedData() != null);

        // The cached file wins. With no file, the bitmap is fetched only when online; otherwise
        // the listener gets null data and the offline error code.
        if (hasCachedFile()) {
            resolveData(url, hasData, hasOfflineData);
        } else if (!hasCachedFile() && MPConnectivityUtils.isOnline()) {
            fetchFromNetwork(url, hasData, hasOfflineData);
        } else {
            if (dbglog.isDeveloperMode()) dbglog.LogI(LOG_TAG, "No offline data available and no connection");
            deliver(null, new MIError(offlineErrorCode));
        }
    }

    @Override
    public final void fetchFromNetwork(String url, final boolean hasData, boolean hasOfflineData) {
        final ApiRequest.Builder builder = new ApiRequest.Builder(url);

        if (readCachedText() != null) {
            // A stored text value, if present, is sent as the If-Modified-Since value so the
            // server can answer 304.
            builder.ifModifiedSince = readCachedText();
        }

        // Set cacheFile
        builder.setCacheFile(FileCache.getFileName(this.url), null);

        UrlClient.sendRequest(builder.build(), (request, stream, responseCode, cachedUrlConnection) -> {

            // The response can arrive after cancellation, in which case the listener is not
            // called.
            if (isCancelled()) {
                return;
            }

            Bitmap data = null;
            MIError error = null;

            try {
                switch (responseCode) {
                    case 200:
                        if (stream != null) {
                            data = decodeBitmap(stream);
                        }
                        if (data != null && !isCancelled()) {
                            ByteArrayOutputStream bo = new ByteArrayOutputStream();
                            // The decoded bitmap is re-encoded as lossless PNG and written to
                            // getCachePath() with no folder, the first place hasCachedFile looks.
                            data.compress(Bitmap.CompressFormat.PNG, 100, bo);

                            FileManager.getInstance().writeBytesFile(
                                getCachePath(),
                                null,
                                bo.toByteArray());

                            putCache(data);
                            // The listener receives the instance held by the in-memory cache, not
                            // the freshly decoded one.
                            data = (Bitmap) getCachedData();
                        }
                        break;
                    case 304:
                        // On 304 (not modified), the loader's own url is resolved from the cache.
                        // Returning skips the listener call at the end, leaving delivery to
                        // resolveData.
                        resolveData(this.url, hasData, hasOfflineData);
                        return;
                    default:
                        // A 4xx reply such as 404 gives MIError(10, 404), sent at once. For other
                        // codes, existing data is re-read with no error. Otherwise, for example
                        // with a 503 and no data, the error is MIError(4001, 503).
                        if (400 <= responseCode && responseCode < 500) {
                            // HTTP return codes in the 400-499 range are NO RECOVERY errors
                            // (such as "Not Found" or "Forbidden").
                            error = new MIError(10, responseCode);

                            if (listener != null) {
                                listener.onMPDataReady(null, error);
                            }
                            return;
                        } else if (hasData) {

                            data = (Bitmap) readCachedData();
                            if (data != null) {
                                putCache(data);
                                data = (Bitmap) getCachedData();
                            }
                            break;
                        }

                        error = new MIError(errorCode, responseCode);
                }
            } catch (IOException ioex) {
                // On IOException the listener is called with an error and no data.
                if (dbglog.isDeveloperMode()) dbglog.LogI(LOG_TAG, ioex.getMessage());
                data = null;
                // An IOException from decoding or writing gives an error carrying only the
                // loader's code, with no HTTP status.
                error = new MIError(errorCode);
            }

            if (listener != null) {
                listener.onMPDataReady(data, error);
            }
        });
    }
}
