package com.quadarix.mapssdk;

/**
 * State changes of the SDK.
 */
public interface OnInternalStateChangedListener {
    void onStateChanged(int newState, int oldState);
}
