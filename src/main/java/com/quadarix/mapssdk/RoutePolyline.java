package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.List;

/**
 * An encoded polyline of a route or step.
 */
public class RoutePolyline {

    @SerializedName("points") String points;

    public Point[] getPoints() {
        List<LatLng> latLngs = PolyUtil.decode(points == null ? "" : points);
        Point[] result = new Point[latLngs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Point(latLngs.get(i));
        }
        return result;
    }
}
