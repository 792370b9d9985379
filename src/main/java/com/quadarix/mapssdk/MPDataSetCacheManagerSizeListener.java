package com.quadarix.mapssdk;

public interface MPDataSetCacheManagerSizeListener {
}
