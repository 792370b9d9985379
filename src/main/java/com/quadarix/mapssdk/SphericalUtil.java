package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Distances, offsets and areas on the earth's sphere, in meters.
 */
final class SphericalUtil {

    private SphericalUtil() {}

    static double distanceTo(LatLng from, LatLng to) {
        return com.google.maps.android.SphericalUtil.computeDistanceBetween(from, to);
    }

    static LatLng computeOffset(LatLng from, double distance, double heading) {
        return com.google.maps.android.SphericalUtil.computeOffset(from, distance, heading);
    }

    static double computeArea(List<LatLng> path) {
        return com.google.maps.android.SphericalUtil.computeArea(path);
    }
}
