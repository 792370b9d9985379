package com.quadarix.mapssdk;

/**
 * Registered with the data set cache manager for its synchronizations.
 */
public interface MPDataSetCacheManagerSyncListener {
}
