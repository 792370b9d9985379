/*
 * Holds one route point (latitude, longitude and a z-level for the floor stack), filled by Gson
 * from the "lat", "lng", "zLevel" and "floor_name" keys. Bearing and distance treat the Earth as a
 * sphere and work in degrees and meters. The floor name is resolved lazily: the stored name, then
 * the building and floor found through QuadaRix at this position and z-level, then the z-level as
 * text. The LatLng is built once and cached until setLat or setLng clears it.
 */
package com.quadarix.mapssdk;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class RouteCoordinate implements MPModelBase {
    /**
     * Mean radius in meters, so distanceTo returns meters.
     */
    private static final double EARTH_MEAN_RADIUS = 6371000; // meter
    @SerializedName("zLevel")
    private double zLevel;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName ("floor_name")
    private String floorName;
    public String label;

    public RouteCoordinate() {
    }

    public RouteCoordinate(Point fromPoint) {
        this.latitude = fromPoint.getLat();
        this.longitude = fromPoint.getLng();
        this.zLevel = fromPoint.getZIndex();
    }

    public RouteCoordinate(double lat, double lng, double zLevel) {
        this.latitude = lat;
        this.longitude = lng;
        this.zLevel = zLevel;
    }


    public static double getRad(double d) {
        return d * (Math.PI / 180);
    }

    public double bearing (RouteCoordinate to) {
        double lat1 = this.latitude * (Math.PI / 180);
        double lat2 = to.getLat() * (Math.PI / 180);
        // Longitude difference in radians; lat1 and lat2 are also radians.
        double dLon = (to.getLng()-this.longitude) * (Math.PI / 180);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) -
                Math.sin(lat1)*Math.cos(lat2)*Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = brng * (180 / Math.PI);
        // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps it to 0 up to
        // 360, e.g. -90 becomes 270 (west).
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Get the calculated distance between coordinates.
     */
    public double distanceTo(RouteCoordinate place) {


        double dLat = getRad(place.getLat() - this.latitude);
        double dLong = getRad(place.getLng() - this.longitude);

        // Haversine term: squared half-chord between the two points on a unit sphere.
        double a = Math.cos(getRad(place.latitude)) * Math.cos(getRad(this.latitude))
                * Math.sin(dLong * 0.5) * Math.sin(dLong * 0.5)
                + Math.sin(dLat * 0.5) * Math.sin(dLat * 0.5);

        // Turns the half-chord into the central angle in radians.
        a = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return this.EARTH_MEAN_RADIUS * a;
    }

    public String getFloorName() {
        // An empty stored name counts as unset and falls through to the building lookup.
        if (floorName != null && !TextUtils.isEmpty(floorName)) {
            return floorName;
        }
        if (QuadaRix.getBuildings() != null) {
            Building building = QuadaRix.getBuildings().getBuilding(this.getLatLng());
            if (building != null) {
                // The cast truncates toward zero, so z-level 1.7 looks up floor 1.
                Floor floor = building.getFloorByZIndex((int) zLevel);
                if (floor != null) {
                    if (floor.getDisplayName() != null)
                        return floor.getDisplayName();
                }
            }
        }
        // Last fallback is the raw level, e.g. 2.0 gives "2.0".
        return Double.toString(zLevel);

    }

    @Override
    public String toString() {
        return super.toString();
    }

    public double getLat() {
        return latitude;
    }

    /**
     * Built on first getLatLng call. Change the position through setLat or setLng so this is
     * reset.
     */
    LatLng cachedLatLng;

    public LatLng getLatLng() {
        if (cachedLatLng == null) {
            cachedLatLng = new LatLng(latitude, longitude);
        }
        return cachedLatLng;
    }

    public double getLng() {
        return longitude;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setLat(double lat) {
        this.latitude = lat;
        cachedLatLng = null;
    }

    public void setLng(double lng) {
        this.longitude = lng;
        cachedLatLng = null;
    }

    /**
     * Same effect as setZIndex.
     */
    @Deprecated
    public void setzIndex(double zLevel) { // Set the z-index of the point in the floor stack. Could also be described as the level

        this.zLevel = zLevel;
    }

    @Deprecated
    public double getzIndex() {
        return this.zLevel;
    }


    /**
     *  Set the z-index of the point in the floor stack. Could also be described as the level.
     */
    public void setZIndex(double z) {

        this.zLevel = z;
    }

    /**
     * Get the z-index of the point in the floor stack. Could also be described as the level
     */
    public double getZIndex() {
        return this.zLevel;
    }


}
