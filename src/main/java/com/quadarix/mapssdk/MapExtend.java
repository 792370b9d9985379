package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;

import java.util.Arrays;

/**
 * A rectangular area of the map, in degrees.
 */
public class MapExtend {

    double south;
    double west;
    double north;
    double east;

    public MapExtend(LatLng southWest, LatLng northEast) {
        south = southWest.latitude;
        west = southWest.longitude;
        north = northEast.latitude;
        east = northEast.longitude;
    }

    public MapExtend(LatLngBounds bounds) {
        this(bounds.southwest, bounds.northeast);
    }

    /**
     * @return true when the location's anchor lies in the area
     */
    public boolean isInside(MPLocation location) {
        LatLng position = location.getLatLng();
        return position.latitude >= south && position.latitude <= north && position.longitude >= west && position.longitude <= east;
    }

    /**
     * @return the size of the area in square meters
     */
    public double area() {
        return SphericalUtil.computeArea(Arrays.asList(new LatLng(south, west), new LatLng(south, east),
                new LatLng(north, east), new LatLng(north, west)));
    }

    final MICoordinateBounds toMICoordinateBounds() {
        return new MICoordinateBounds(new MICoordinate(north, east), new MICoordinate(south, west));
    }

    @Override
    public String toString() {
        return south + "," + west + "," + north + "," + east;
    }
}
