/*
 * Serves one kind of SDK data from three tiers: an in-memory map, a cache file on disk and a
 * network request. load picks a path from connectivity and from which tiers hold data. resolveData
 * tries memory, then the file, then the network. fetchFromNetwork sends a conditional request and
 * falls back to resolveData on 304. Subclasses supply the url, codes and parsing. Results go to
 * the listener from the latest load call, mostly through deliver, which stays silent once cancel
 * has run.
 */
package com.quadarix.mapssdk;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quadarix.mapssdk.errors.MIError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

abstract class DataLoader<T> {

    public static final String LOG_TAG = "l";

    /**
     * The key is chosen the same way in putCache and getCachedData. cancel sets this map to null,
     * which is why clearCache checks for null.
     */
    protected HashMap<String, T> cache;
    protected String url;
    protected boolean useCurrentLanguage = true;
    /**
     * Holds the file length seen after a failed parse in readCachedData. After a short wait it is
     * compared with the new length to tell a growing file from a broken one.
     */
    protected long lastLength;
    protected String cacheSuffix;
    /**
     * Replaced on every load call, so replies still in flight go to the newest listener.
     */
    protected OnMPDataReadyListener<T> listener;
    private boolean cancelled;

    /**
     * Subclasses may override these codes. The offline code is used when no connection and no
     * local data exist; errorCode is used for failed network loads.
     */
    protected int offlineErrorCode = 11;
    protected int errorCode = 10;

    public DataLoader() {
        cache = new HashMap<>(1);
    }

    /**
     * Drops the result silently after cancel or when no listener has been set.
     */
    public final void deliver(T result, MIError error) {
        if (isCancelled()) {
            return;
        }

        if (this.listener != null) {
            this.listener.onMPDataReady(result, error);
        }
    }

    public final T readCachedData() {
        // Repeats until a parse succeeds, the file is missing, or a failed parse finds the file no
        // longer growing. An interrupted wait also repeats.
        for (;;) {
            String cachePath = getCachePath();
            InputStream inputStream = null;

            FileManager.getInstance();
            if (FileManager.fileExists(cachePath, null)) {
                FileManager.getInstance();
                inputStream = FileManager.openFileStream(cachePath, null);
            }

            if (inputStream == null) {
                return null; // No file at all
            }
            try {
                T dataObj = parseStream(inputStream);
                inputStream.close();
                inputStream.close();

                // A file whose content parses to null is deleted, so it is not read again.
                if (dataObj == null) {
                    FileManager.getInstance();
                    FileManager.deleteFile(cachePath, null);
                }

                return dataObj;
            } catch (IOException | JsonIOException | JsonSyntaxException ex) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                // The file may still be being written; retry while it keeps growing
                FileManager.getInstance();
                File f = FileManager.resolveFile(cachePath, (String) null);
                this.lastLength = f.length();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt skips the growth check and retries the read at once.
                    continue;
                }
                FileManager.getInstance();
                // Example: the length is 800 before the 10 ms wait and 1200 after, so the parse is
                // retried. If it is 800 both times, the file is deleted and null is returned.
                if (this.lastLength >= FileManager.resolveFile(cachePath, (String) null).length()) {
                    FileManager.getInstance();
                    FileManager.deleteFile(cachePath, null);
                    return null;
                }
                continue;
            }
        }
    }

    public String getCachePath() {
        String cacheFileName = FileCache.toCacheFileName(url);

        // If the url is pointing to an image, put it in the "images" subdirectory instead.
        String[] split = cacheFileName.split("_");
        // The part after the last underscore is treated as the file type. A name ending in _png,
        // for example, goes into the images folder under the API key folder; any other ending goes
        // straight under the API key folder.
        if(split.length > 0) {
            String fileType = split[split.length-1].toLowerCase();

            switch (fileType) {
                // image types
                case "png":
                case "jpg":
                case "jpeg":
                case "gif":
                case "bmp":
                case "tif":
                case "tiff":
                    return QuadaRix.getAPIKey() + File.separator + "images" + File.separator + cacheFileName;
            }
        }
        return  QuadaRix.getAPIKey() + File.separator + cacheFileName;
    }

    /**
     * This is permanent, since nothing shown resets the flag. The in-memory data is dropped as
     * well.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
        this.cache = null;
    }

    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public boolean hasCachedFile() {
        String cachePath = getCachePath();
        FileManager.getInstance();
        return FileManager.fileExists(cachePath, null);
    }

    /**
     * Returns the cache file's last-modified value as text, which fetchFromNetwork sends as
     * If-Modified-Since. Returns null when there is no cache file.
     */
    public final String readCachedText() {
        if (!hasCachedFile()) {
            return null;
        }
        FileManager.getInstance();
        File file = FileManager.resolveFile(getCachePath(), (String) null);
        FileManager.getInstance();
        return FileManager.getLastModifiedString(file);
    }

    public T getCachedData() {
        // Uses the same key choice as putCache, so data stored under a key is not found once the
        // key changes.
        String language = (useCurrentLanguage ? QuadaRix.resolveCurrentDataKey() : QuadaRix.getResolvedAPIKey());
        return cache.get(language);
    }

    public abstract void load(OnMPDataReadyListener<T> listener);

    public void load(String url, final OnMPDataReadyListener<T> listener) {
        if (isCancelled()) {
            return;
        }

        this.listener = listener;

        boolean hasCachedFile = hasCachedFile();
        boolean hasCachedData = getCachedData() != null;

        // When online: a file with nothing in memory fetches with hasOnlineData false, a file plus
        // memory data resolves locally, and no file fetches. When offline: a file resolves
        // locally, otherwise the offline error is delivered.
        if (MPConnectivityUtils.isOnline()) {
            if (hasCachedFile && !hasCachedData) {
                // A cache file exists but nothing is in memory: fetch from network.
                fetchFromNetwork(url, false, hasCachedFile);
            } else if (hasCachedFile) {
                resolveData(url, hasCachedData, hasCachedFile);
            } else {
                fetchFromNetwork(url, hasCachedData, hasCachedFile);
            }
        } else {
            if (hasCachedFile) {
                resolveData(url, hasCachedData, hasCachedFile);
            } else {
                if (dbglog.isDeveloperMode()) dbglog.LogI(LOG_TAG, "No offline data available and no connection");
                deliver(null, new MIError(offlineErrorCode));
            }
        }
    }

    /**
     * The two flags only decide the early offline error here. They are passed on unchanged to any
     * fetch.
     */
    public final void resolveData(final String url, final boolean hasOnlineData, final boolean hasCachedFile) {
        if (!hasCachedFile && !hasOnlineData) {
            deliver(null, new MIError(offlineErrorCode));
            return;
        }

        T data = getCachedData();
        if (data == null) {
            // The file is parsed only after a miss in memory. A successful parse is stored in
            // memory before delivery.
            data = readCachedData();

            // The url changed and is filtered by app user roles: bypass the cache and re-request.
            if (!url.equals(this.url) && this.url.contains("appUserRoleIds")) {
                // The re-request uses the loader's current url, not the url argument.
                fetchFromNetwork(this.url, hasOnlineData, hasCachedFile);
                return;
            }

            if (data != null) {
                putCache(data);
            } else {
                // Neither memory nor the file produced data, so the network is tried last.
                fetchFromNetwork(url, hasOnlineData, hasCachedFile);
                return;
            }
        }

        deliver(data, null);
    }


    // Fetches data from the network. If the url changed while loading, the request is repeated with the current url.
    public void fetchFromNetwork(String url, final boolean hasOnlineData, final boolean hasCachedFile) {
        // Captured so the callback can tell whether the loader's url changed during the request.
        final String reqUrl = url;

        ApiRequest.Builder requestBuilder = new ApiRequest.Builder(url);

        String last_modified = readCachedText();
        if (last_modified != null) {
            requestBuilder.ifModifiedSince = readCachedText();
        }

        // The reply is stored under the file name derived from the loader's current url and the
        // API key.
        requestBuilder.setCacheFile(FileCache.toCacheFileName(this.url), QuadaRix.getAPIKey());


        UrlClient.load(requestBuilder.build(), (request, responseText, responseCode, modifiedDate) -> {
            T result = null;
            MIError error = null;

            try {

                if (isCancelled()) {
                    return;
                }

                switch (responseCode) {
                    case 200:
                        // Request url may have changed while the data was loading. If so, reload
                        if (!reqUrl.equals(DataLoader.this.url)) {
                            fetchFromNetwork(DataLoader.this.url, hasOnlineData, hasCachedFile);
                            return;
                        }

                        if (responseText != null && !JSONUtil.isEmpty(responseText)) {
                            result = this.parseJson(responseText);
                        }

                        if (result != null) {
                            putCache(result);
                        }

                        // Reads back through getCachedData instead of using the parse result. A
                        // subclass that merges into existing data, such as BuildingDataLoader,
                        // therefore delivers the merged object, and an empty body still delivers
                        // whatever memory holds.
                        result = getCachedData();

                        break;

                    case 304:
                        // Not modified, so the local copy is served from memory or the file for
                        // the current url.
                        resolveData(DataLoader.this.url, hasOnlineData, hasCachedFile);
                        return;

                    case 403:
                        // The API-KEY was wrong. Tell the world
                        QuadaRix.onAPIKeyInvalid();
                        error = new MIError(100, responseCode);
                        break;

                    default:
                        // Handle 4xx errors
                        if (400 <= responseCode && responseCode < 500) {
                            // Other 4xx replies go straight to the listener with code 10 and never
                            // fall back to cached data.
                            error = new MIError(10, responseCode);
                            if (listener != null) {
                                listener.onMPDataReady(null, error);
                            }
                            return;
                        }

                        // For the remaining codes: if hasOnlineData is false, an error with
                        // errorCode is delivered. If there is no cache file, readCachedData is
                        // still tried and its data used if it parses. If both flags are true,
                        // result and error both stay null.
                        if (hasOnlineData == false) {
                            error = new MIError(errorCode, responseCode);
                        } else if (!hasCachedFile) {
                            T cachedData = readCachedData();
                            if (cachedData != null) {
                                putCache(cachedData);
                                result = getCachedData();
                            }
                        }
                        break;
                }

                deliver(result, error);
            } catch (IOException e) {
                // An IOException raised during parsing is delivered as an error with errorCode.
                e.printStackTrace();
                deliver(null, new MIError(errorCode));
            }
        });
    }

    /**
     * Parses the data of this loader from a JSON string.
     *
     * @return the assembled object
     */
    public abstract T parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException;
    public abstract T parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException;

    /**
     * Put the data in the in-memory cache.
     * The key is the current data key when useCurrentLanguage is set, otherwise the current api key.
     *
     * @param data The data in the type of the loader
     */
    public void putCache(T data) {
        String languageKey = (useCurrentLanguage ? QuadaRix.resolveCurrentDataKey() : QuadaRix.getResolvedAPIKey());
        cache.put(languageKey, data);
    }

    /**
     *  This method will clear any cached data inmemory
    */
    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }
}
