/*
 * Downloads every URL of a data set cache item whose resource type is in the item's scope, then
 * blocks until all of them have called back before it reports completion. execute builds one
 * ApiRequest per URL and starts them all through UrlClient. Each response is cached under a hash
 * of its URL, inside the item's cache path or a per-type subfolder of it. A CountDownLatch sized
 * to the request count joins the callbacks. Status goes to the SyncTask listeners: EXECUTING
 * before any work, FINISHED only after the latch opens.
 */
package com.quadarix.mapssdk;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

class DataSetDownloadTask extends SyncTask {
    private final static String TAG = "bf";

    private final MPDataSetCacheItem cacheItem;

    public DataSetDownloadTask(MPDataSetCacheItem cacheItem) {
        this.cacheItem = cacheItem;
    }

    /**
     * Counts down whatever statusCode or response holds, so a failed download also lets execute
     * move on.
     */
    private static void onFileDownloaded(CountDownLatch latch, ApiRequest request, ApiRequest
            req, String response, int statusCode, String modifiedDate) {

        latch.countDown();

        if(dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Finished Downloading: " + request.url);
        }
    }

    @Override
    public final void execute(OnSyncTaskStartedListener OnTaskStartedListener, OnSyncTaskFinishedListener OnTaskFinishedListener) {
        notifyStatus(MPDataSetCacheTaskStatus.EXECUTING);

        if (OnTaskStartedListener != null)
            OnTaskStartedListener.onStarted();

        final MPDataSetCacheItem cacheItem = this.cacheItem;

        ArrayList<ApiRequest> reqs = new ArrayList<>();
        for (UrlResourceGroup group : cacheItem.urlResources.resources) {
            if (cacheItem.scope.typeIsIncluded(group.type)) {
                String groupPath;

                String groupPathName = group.type.folderName;
                if (groupPathName != null) {
                    // A type with folder name "tiles" stores its files in the cache path plus
                    // File.separator plus "tiles". A null folder name puts them directly in the
                    // cache path.
                    groupPath = cacheItem.fileCache.path + File.separator + groupPathName;
                } else {
                    groupPath = cacheItem.fileCache.path;
                }

                for (String url : group.getUrls()) {
                    String urlHash = FileCache.hashUrl(url);
                    reqs.add(new ApiRequest.Builder(url).setCacheFile(urlHash, groupPath).build());
                }
            }
        }

        // If no URL is included the count is zero, so await returns at once and FINISHED is
        // reported without any download.
        final CountDownLatch latch = new CountDownLatch(reqs.size());
        for (final ApiRequest request : reqs) {
            UrlClient.load(request,
                    (req, response, statusCode, modifiedDate) -> onFileDownloaded(latch, request, req, response, statusCode, modifiedDate));
        }

        try {
            // Blocks the calling thread until every callback has counted down. On interrupt,
            // the interrupt flag is restored and FINISHED is not reported.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return;
        }

        notifyStatus(MPDataSetCacheTaskStatus.FINISHED);

        if (OnTaskFinishedListener != null)
            OnTaskFinishedListener.onFinished();
    }
}
