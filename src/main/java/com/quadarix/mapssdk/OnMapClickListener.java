package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

/**
 * Taps on a map with the locations under them; true consumes the tap.
 */
public interface OnMapClickListener {
    boolean onMapClick(LatLng latLng, List<MPLocation> locations);
}
