package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.quadarix.mapssdk.errors.MIError;

/**
 * The listeners of a map.
 */
interface ListenerCallbacks {
    void addOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener);

    OnFloorSelectedListener getOnFloorSelectedListener();

    OnLocationSelectedListener getOnLocationSelectedListener();

    void invokeLoadingDataReadyCallback(MIError error);

    void removeOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener);

    void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap onWillUpdateLocationsOnMap);

    void setupGoogleMapEventListeners();
}
