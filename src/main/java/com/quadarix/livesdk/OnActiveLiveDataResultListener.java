package com.quadarix.livesdk;

/**
 * Receives which live data is active for a data set.
 */
public interface OnActiveLiveDataResultListener {
    void onDataReceived(ActiveLiveDataModel activeLiveData);
}
