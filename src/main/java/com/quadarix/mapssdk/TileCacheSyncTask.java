package com.quadarix.mapssdk;

import java.io.File;

/**
 * Downloads the floor plan tiles of a data set, one zip file, and unpacks them into the data
 * set's tiles folder.
 */
final class TileCacheSyncTask extends SyncTask {

    private final MPDataSetCache dataSet;

    TileCacheSyncTask(MPDataSetCache dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public final void execute(OnSyncTaskStartedListener onTaskStartedListener, OnSyncTaskFinishedListener onTaskFinishedListener) {
        notifyStatus(MPDataSetCacheTaskStatus.EXECUTING);
        if (onTaskStartedListener != null) {
            onTaskStartedListener.onStarted();
        }
        UrlResourceGroup group = dataSet.urlResources.getGroup(UrlResourceGroupType.TYPE_TILES);
        String zipPath = dataSet.getTilesFilePath();
        File zip = new File(zipPath);
        String folder = zip.getParent();
        ApiRequest request = new ApiRequest.Builder(group.getUrls().get(0)).setCacheFile(zip.getName(), folder).build();
        UrlClient.load(request, (req, response, status, modifiedDate) -> {
            if (status != 200) {
                finish(MPDataSetCacheTaskStatus.FAILED, onTaskFinishedListener);
                return;
            }
            FileManager.unpackZip(zipPath, folder, error -> finish(
                    error == null ? MPDataSetCacheTaskStatus.FINISHED : MPDataSetCacheTaskStatus.FAILED, onTaskFinishedListener));
        });
    }

    private void finish(MPDataSetCacheTaskStatus status, OnSyncTaskFinishedListener listener) {
        notifyStatus(status);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
