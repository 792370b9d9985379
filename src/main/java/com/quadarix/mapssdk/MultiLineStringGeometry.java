/*
 * A Gson-mapped MultiLineString geometry. The constructor sets type to "MultiLineString" and iType
 * to 3, and coordinates and bbox are filled from the JSON keys of the same names. validate does
 * nothing and isInside always throws UnsupportedOperationException, so hit tests cannot use this
 * type.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Geometry representation class for a MultiLineString geometry.
 */
@SuppressWarnings("deprecation")
public class MultiLineStringGeometry extends Geometry {

    @SerializedName("coordinates")
    protected LineStringGeometry[] coordinates;

    @SerializedName("bbox")
    protected double[] bbox;

    /**
     * MultiLineStringGeometry constructor
     */
    public MultiLineStringGeometry() {
        super();
        this.type = "MultiLineString";
        this.iType = 3;
    }

    @Override
    public final void validate() { }


    // Getters
    public double[] getBBox() { return this.bbox;  }
    /**
     * Returns the field itself, so a caller's changes to the array show up in this object.
     */
    public LineStringGeometry[] getCoordinates() {
        return this.coordinates;
    }



    @Override
    public boolean isInside(LatLng pos) {
        throw new UnsupportedOperationException();
    }
}
