package com.quadarix.mapssdk;

/**
 * Receives the building at the camera target.
 */
public interface OnBuildingFoundAtCameraTargetListener {
    void onBuildingFoundAtCameraTargetListener(Building building);
}
