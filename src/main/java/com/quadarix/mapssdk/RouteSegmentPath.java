package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * The part of a route nearest to a point: its leg and step, and the point projected onto it.
 */
public class RouteSegmentPath {
    public int leg = -1;
    public int step = -1;
    public LatLng projection;
}
