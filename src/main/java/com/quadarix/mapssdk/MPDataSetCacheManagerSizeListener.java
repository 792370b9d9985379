package com.quadarix.mapssdk;

/**
 * Sizes of the cached data sets as they are computed.
 */
public interface MPDataSetCacheManagerSizeListener {
    void onGettingSyncSizesWillStart();

    void onDataSetCacheSizeReady(MPDataSetCache dataSetCache);

    void onDataSetCacheItemSizeReady(MPDataSetCacheItem item);

    void onGettingSyncSizesDone();
}
