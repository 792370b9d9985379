/*
 * A Gson-mapped MultiPoint geometry with type "MultiPoint" and iType 1. coordinates holds an array
 * of number arrays and bbox holds the JSON bounding box. validate and isInside both throw
 * UnsupportedOperationException, so neither can be called on this type.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Geometry representation class for a multipoint geometry.
 */
@SuppressWarnings("deprecation")
public class MultiPointGeometry extends Geometry {

    /**
     * Array of multipoint coordinates
     */
    @SuppressWarnings("hiding")
    @SerializedName("coordinates")
    protected double[][] coordinates;

    @SerializedName("bbox")
    protected double[] bbox;

    public MultiPointGeometry() {
        super();
        this.type = "MultiPoint";
        this.iType = 1;
    }

    /**
     * Unlike the MultiLineString validate, which does nothing, this one throws.
     */
    @Override
    public final void validate() { throw new UnsupportedOperationException(); }


    // Getters
    public double[] getBBox() { return this.bbox;  }
    /**
     * Returns the field itself, which is null when the JSON had no coordinates.
     */
    public double[][] getCoordinates() {
        return this.coordinates;
    }



    @Override
    public boolean isInside(LatLng pos) {
        throw new UnsupportedOperationException();
    }
}
