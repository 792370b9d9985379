package com.quadarix.mapssdk;

/**
 * A sync task has started.
 */
public interface OnSyncTaskStartedListener {
    void onStarted();
}
