package com.quadarix.mapssdk;

/**
 * The SDK is ready.
 */
public interface OnQuadaRixReadyListener {
    void onQuadaRixReady();
}
