package com.quadarix.mapssdk;

/**
 * A location received a live update.
 */
public interface OnLiveLocationUpdateListener {
    void onLocationReceivedLiveUpdate(MPLocation location);
}
