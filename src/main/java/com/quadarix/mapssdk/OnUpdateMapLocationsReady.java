package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLngBounds;
import java.util.List;

/**
 * The locations shown on a map were updated.
 */
public interface OnUpdateMapLocationsReady {
    void onUpdateMapLocationsReady(LatLngBounds bounds, List<MPLocation> locations);
}
