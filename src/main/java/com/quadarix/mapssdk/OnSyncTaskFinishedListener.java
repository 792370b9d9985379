package com.quadarix.mapssdk;

/**
 * A sync task has finished.
 */
public interface OnSyncTaskFinishedListener {
    void onFinished();
}
