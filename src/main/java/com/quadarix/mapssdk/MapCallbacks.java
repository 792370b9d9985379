package com.quadarix.mapssdk;

import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.quadarix.mapssdk.errors.MIError;

import java.util.List;

/**
 * What a map's parts ask their MapControl's renderer to do.
 */
interface MapCallbacks {
    void animateCamera(CameraUpdate cu);

    boolean canUpdateMarkersOnTheMap();

    void doInitialMapControllerSetup(MIError error);

    void getCurrentVenueAtCameraTarget(OnVenueFoundAtCameraTargetListener listener);

    List<MPLocation> getCurrentVisibleLocations();

    MPLocation getLocation(Marker marker);

    SparseArray<MPLocation> getLocationsInView();

    CameraPosition getMapCameraCurrentPosition();

    GoogleMap.OnMarkerClickListener getMarkerClickListener(String id);

    View getView();

    boolean refreshMap(int flags);

    void updateFromCameraEvent(int zoom, int gestureFlags);

    void updateMap(boolean visible);

    void updateVisibilityOfSelection();
}
