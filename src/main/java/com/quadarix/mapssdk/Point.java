package com.quadarix.mapssdk;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A GeoJSON point: longitude, latitude and the floor index (z).
 */
public class Point extends Geometry {

    @SerializedName("coordinates")
    double[] coordinates;

    public Point() {
        this(0, 0, 0);
    }

    public Point(double lat, double lng) {
        this(lat, lng, 0);
    }

    public Point(double lat, double lng, double z) {
        this.type = POINT;
        this.iType = TYPE_POINT;
        this.coordinates = new double[]{lng, lat, z};
    }

    public Point(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    public Point(Point point) {
        this(point.getLat(), point.getLng(), point.getZ());
    }

    public double getLat() {
        return coordinates[LAT];
    }

    public double getLng() {
        return coordinates[LNG];
    }

    public double getZ() {
        return coordinates.length > Z ? coordinates[Z] : 0;
    }

    public void setZ(double z) {
        if (coordinates.length <= Z) {
            coordinates = new double[]{coordinates[LNG], coordinates[LAT], z};
        } else {
            coordinates[Z] = z;
        }
    }

    /**
     * @return the floor index, rounded from z
     */
    public int getZIndex() {
        return (int) Math.round(getZ());
    }

    public LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }

    public void setLatLng(LatLng latLng) {
        coordinates[LAT] = latLng.latitude;
        coordinates[LNG] = latLng.longitude;
    }

    /**
     * @return "lat,lng" as used in request urls
     */
    public String getCoordinatesAsString() {
        return String.format(Locale.ROOT, "%f,%f", getLat(), getLng());
    }

    /**
     * @return the distance in meters, ignoring floors
     */
    public double distanceTo(Point other) {
        return SphericalUtil.distanceTo(getLatLng(), other.getLatLng());
    }

    /**
     * @return the heading from this point to the other, in degrees from north
     */
    public double angleBetween(Point other) {
        return com.google.maps.android.SphericalUtil.computeHeading(getLatLng(), other.getLatLng());
    }

    @Override
    public void validate() {
        if (coordinates == null || coordinates.length < 2) {
            throw new IllegalStateException("A point needs a longitude and a latitude");
        }
    }

    @Override
    public boolean isInside(LatLng latLng) {
        return latLng.latitude == getLat() && latLng.longitude == getLng();
    }

    @NonNull
    @Override
    public String toString() {
        return "Point(" + getLat() + ", " + getLng() + ", " + getZ() + ")";
    }
}
