package com.quadarix.mapssdk;

public interface MPDataSetCacheTaskListener {
}
