package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives data loaded by a data loader.
 */
public interface OnMPDataReadyListener<T> {
    void onMPDataReady(T data, MIError error);
}
