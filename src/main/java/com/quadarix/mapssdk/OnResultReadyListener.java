package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * The end of an operation: null on success, else the error.
 */
public interface OnResultReadyListener {
    void onResultReady(MIError error);
}
