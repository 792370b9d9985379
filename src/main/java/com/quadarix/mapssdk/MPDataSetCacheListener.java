package com.quadarix.mapssdk;

public interface MPDataSetCacheListener {
}
