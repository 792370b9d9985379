package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.Marker;
import java.util.List;

/**
 * Taps on a cluster of locations; true consumes the tap.
 */
public interface OnLocationClusterClickListener {
    boolean onLocationClusterClick(Marker marker, List<MPLocation> locations);
}
