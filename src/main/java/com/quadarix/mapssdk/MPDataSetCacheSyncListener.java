package com.quadarix.mapssdk;

/**
 * Synchronization status of a cached data set.
 */
public interface MPDataSetCacheSyncListener {
    void onDataSetSyncStatusChanged(MPDataSetCache dataSet, int status);
}
