package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * Long presses on a map.
 */
public interface OnMapLongClickListener {
    void onMapLongClick(LatLng latLng);
}
