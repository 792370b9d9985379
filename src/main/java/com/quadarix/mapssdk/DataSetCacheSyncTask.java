/*
 * Unpacks a data set's tiles archive into a tiles folder under its file-cache root, on a
 * background pool thread, reporting EXECUTING and then FINISHED or FAILED through notifyStatus.
 * The started listener fires after EXECUTING is reported. The finished listener fires after the
 * final status, whether the unpack succeeded, failed or never ran.
 */
package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.io.File;

class DataSetCacheSyncTask extends SyncTask {

    private final MPDataSetCache dataSet;
    private static final String TAG = "bm";

    public DataSetCacheSyncTask(MPDataSetCache dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public final void execute(final OnSyncTaskStartedListener startedListener,
                              final OnSyncTaskFinishedListener finishedListener) {

        // execute returns at once; all the work, including both listener calls, runs on a
        // ThreadManager pool thread.
        ThreadManager.executeAsync(() -> {
            notifyStatus(MPDataSetCacheTaskStatus.EXECUTING);

            if (startedListener != null) {
                startedListener.onStarted();
            }

            final FileCache fileCache = dataSet.getFileCache();

            // The target is the cache root, then File.separator, then "tiles".
            final String path = new StringBuilder()
                    .append(fileCache.rootPath)
                    .append(File.separator)
                    .append("tiles")
                    .toString();

            if (dataSet.getTilesFilePath() != null) {
                FileManager.getInstance().unpackZip((dataSet.getTilesFilePath()), path,
                        (MIError error) -> {

                    // A null error from unpackZip counts as success; any error object marks the
                    // task FAILED.
                    if(error == null) {
                        notifyStatus(MPDataSetCacheTaskStatus.FINISHED);
                    } else {
                        notifyStatus(MPDataSetCacheTaskStatus.FAILED);
                    }

                    if (finishedListener != null) {
                        finishedListener.onFinished();
                    }
                });
            } else {
                // When there is no archive path, the task fails here and reports completion.
                notifyStatus(MPDataSetCacheTaskStatus.FAILED);

                if (finishedListener != null) {
                    finishedListener.onFinished();
                }
            }
        });
    }
}
