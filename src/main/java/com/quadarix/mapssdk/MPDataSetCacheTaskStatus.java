package com.quadarix.mapssdk;

/**
 * State of a data set caching task.
 */
public enum MPDataSetCacheTaskStatus {
    READY,
    EXECUTING,
    FINISHED,
    FAILED;

    final boolean isSuccessful() {
        return this == FINISHED;
    }
}
