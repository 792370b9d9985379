/*
 * Downloads one URL into the cache file that setCacheFile builds from keyName and keyValue,
 * reporting through the SyncTask listeners. execute returns as soon as the request is started.
 * FINISHED and onFinished come later from the UrlClient callback.
 */
package com.quadarix.mapssdk;

class UrlDownloadTask extends SyncTask {

    private final static String TAG = "be";

    private final String url;
    private final String keyName;
    private final String keyValue;

    public UrlDownloadTask(String url, String keyName, String keyValue) {
        this.url = url;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    @Override
    public final void execute(OnSyncTaskStartedListener onTaskStartedListener, OnSyncTaskFinishedListener mOnTaskFinishedListener) {
        notifyStatus(MPDataSetCacheTaskStatus.EXECUTING);

        if (onTaskStartedListener != null)
            onTaskStartedListener.onStarted();

        ApiRequest request = new ApiRequest.Builder(url).setCacheFile(keyName, keyValue).build();

        UrlClient.load(request,
                (req, response, statusCode, modifiedDate) -> onDownloadFinished(mOnTaskFinishedListener, req, response, statusCode, modifiedDate));
    }

    /**
     * Reports FINISHED whatever statusCode or response holds, so listeners learn that the download
     * ended but not whether it succeeded.
     */
    private void onDownloadFinished(OnSyncTaskFinishedListener mOnTaskFinishedListener, ApiRequest
            req, String response, int statusCode, String modifiedDate) {
        if(dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "Finished Downloading: " + url);
        }

        notifyStatus(MPDataSetCacheTaskStatus.FINISHED);

        if (mOnTaskFinishedListener != null)
            mOnTaskFinishedListener.onFinished();
    }
}
