package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON multi polygon, such as the outline of a floor, worked on as its polygons.
 */
public class MultiPolygonGeometry extends Geometry {

    @SerializedName("coordinates")
    double[][][][] coordinates;

    private transient List<PolygonGeometry> polygons;

    public MultiPolygonGeometry() {
        this.type = MULTIPOLYGON;
        this.iType = TYPE_MULTIPOLYGON;
    }

    private List<PolygonGeometry> getPolygons() {
        if (polygons == null) {
            polygons = new ArrayList<>();
            if (coordinates != null) {
                for (double[][][] rings : coordinates) {
                    PolygonGeometry polygon = new PolygonGeometry();
                    polygon.setCoordinates(rings);
                    polygons.add(polygon);
                }
            }
        }
        return polygons;
    }

    public double[][][][] getCoordinates() {
        return coordinates;
    }

    /**
     * @return the area of all polygons in square meters
     */
    public float getArea() {
        float area = 0;
        for (PolygonGeometry polygon : getPolygons()) {
            area += polygon.getArea();
        }
        return area;
    }

    public LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = null;
        for (PolygonGeometry polygon : getPolygons()) {
            LatLngBounds bounds = polygon.getLatLngBounds();
            if (bounds != null) {
                if (builder == null) {
                    builder = new LatLngBounds.Builder();
                }
                builder.include(bounds.southwest).include(bounds.northeast);
            }
        }
        return builder != null ? builder.build() : null;
    }

    /**
     * @return the smallest squared distance to an edge of the polygons, see PolygonGeometry
     */
    public final float getClosestEdgeSquaredDistance(LatLng latLng) {
        float best = Float.MAX_VALUE;
        for (PolygonGeometry polygon : getPolygons()) {
            best = Math.min(best, polygon.getClosestEdgeSquaredDistance(latLng));
        }
        return best;
    }

    @Override
    public void validate() {
        if (coordinates == null || coordinates.length == 0) {
            throw new IllegalStateException("A multi polygon needs coordinates");
        }
    }

    @Override
    public boolean isInside(LatLng latLng) {
        for (PolygonGeometry polygon : getPolygons()) {
            if (polygon.isInside(latLng)) {
                return true;
            }
        }
        return false;
    }
}
