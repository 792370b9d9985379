package com.quadarix.mapssdk;

public interface MPDataSetCacheSyncListener {
}
