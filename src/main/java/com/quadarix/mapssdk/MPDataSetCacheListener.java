package com.quadarix.mapssdk;

/**
 * Status changes of a cached data set.
 */
public interface MPDataSetCacheListener {
    void onDataSetStatusChanged(MPDataSetCache dataSet, int status);
}
