package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/**
 * Selection of locations on a map.
 */
interface SelectionCallbacks {
    void deselectLocation();

    FloorSelectorController getFloorSelectorManager();

    OnVenueFoundAtCameraTargetListener getOnVenueFoundListener();

    Polygon getSelectedPOIAreaPolygon();

    boolean isLocationUserSelectable(MPLocation location);

    void selectLocation(MPLocation location, boolean useConfiguredClickedPoiHighlight,
                        boolean clearRouteOnSelect, boolean useConfiguredShowInfoWindow,
                        float highlightAreaZoomLevel, int dialogType,
                        GoogleMap.CancelableCallback animationCallback,
                        boolean highlightWhenSelected);

    void updateSelectedPOI(int floorIndex);
}
