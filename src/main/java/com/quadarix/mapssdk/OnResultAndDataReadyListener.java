package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the result of an operation with its data.
 */
public interface OnResultAndDataReadyListener<T> {
    void onResultReady(T data, MIError error);
}
