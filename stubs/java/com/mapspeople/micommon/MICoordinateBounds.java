// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MICoordinateBounds {
    private final MICoordinate northEast;
    private final MICoordinate southWest;

    public MICoordinateBounds(MICoordinate northEast, MICoordinate southWest) {
        this.northEast = northEast;
        this.southWest = southWest;
    }

    public MICoordinate getNorthEast() {
        return northEast;
    }

    public MICoordinate getSouthWest() {
        return southWest;
    }

    public boolean contains(MICoordinate c) {
        return c.getLat() >= southWest.getLat() && c.getLat() <= northEast.getLat()
                && c.getLng() >= southWest.getLng() && c.getLng() <= northEast.getLng();
    }

    public boolean intersects(MICoordinateBounds o) {
        return o.southWest.getLat() <= northEast.getLat() && o.northEast.getLat() >= southWest.getLat()
                && o.southWest.getLng() <= northEast.getLng() && o.northEast.getLng() >= southWest.getLng();
    }
}
