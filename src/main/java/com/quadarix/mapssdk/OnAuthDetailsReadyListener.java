package com.quadarix.mapssdk;

/**
 * Receives the authentication details of a gateway.
 */
public interface OnAuthDetailsReadyListener {
    void onAuthDetailsReady(MPAuthDetails authDetails);
}
