package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * Coordinate interpolation/translation methods
 */
final class MercatorProjection {

    final double scaleX, scaleY;

    /**
     * Initialize projection
     */
    public MercatorProjection() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }

    /**
     * Convert from geo coordinates to projection coordinates
     *
     * @param latLng Geo coordinate pair
     * @return Projected point
     */
    public final WorldPoint project(LatLng latLng) {
        // Longitude maps linearly to 0..1. Longitude 0 gives 0.5, and 180 gives 1.0.
        double x = latLng.longitude * (1.0 / 360.0) + 0.5;
        double sinY = Math.sin(Math.toRadians(latLng.latitude));
        // Latitude 0 gives y = 0.5. Northern latitudes give smaller y, and y approaches infinity
        // at the poles.
        double y = 0.5 + 0.5 * Math.log((1 + sinY) / (1 - sinY)) * (-1 / (2 * Math.PI));
        return new WorldPoint(x * scaleX, y * scaleX);
    }
}
