package com.quadarix.mapssdk;

public interface MPDataSetCacheManagerSyncListener {
}
