package com.quadarix.mapssdk;

/**
 * Status of a data set caching task.
 */
public interface MPDataSetCacheTaskListener {
    void onTaskStatusChanged(MPDataSetCacheTaskStatus status);
}
