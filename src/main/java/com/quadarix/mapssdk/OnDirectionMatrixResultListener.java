package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives a distance matrix.
 */
public interface OnDirectionMatrixResultListener {
    void onOnDirectionMatrixResult(DistanceMatrixResponse matrix, MIError error);
}
