package com.quadarix.mapssdk;

/**
 * Receives the venue at the camera target.
 */
public interface OnVenueFoundAtCameraTargetListener {
    void onVenueFoundAtCameraTargetListener(Venue venue);
}
