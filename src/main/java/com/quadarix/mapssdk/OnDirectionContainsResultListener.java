package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the graph ids that contain the points.
 */
public interface OnDirectionContainsResultListener {
    void onContainsResult(String[] graphIds, MIError error);
}
