package com.quadarix.mapssdk;

/**
 * Status changes of the location sources.
 */
public interface MPLocationSourceOnStatusChangedListener {
    void onStatusChanged(MPLocationSourceStatus status, int sourceId);
}
