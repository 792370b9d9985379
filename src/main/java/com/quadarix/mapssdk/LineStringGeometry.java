package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class LineStringGeometry extends Geometry
{

    /**
     * GeoJSON BBOX information
     */
    @SerializedName( value = "bbox" )
    protected double[]      bbox;

    /**
     * Line strings are not checked.
     */
    @Override
    public final void validate() {
    }

    public double[] getBBox() {
        return bbox;
    }

    /**
     * The {@code double[]} coordinates contains a data point for each vertex of the line
     * as a list of coordinates in the form of
     * <pre>
     * [[longitude, latitude], [longitude, latitude], ...] </pre>
     * <pre>
     * Example: [[10.424812, -40.58598], [10.424813, -40.5785], ...]</pre>
     * The order is longitude first then latitude (X then Y)
     */
    @SerializedName( value = "coordinates" )
    protected double[][]    coordinates;

    /**
     * Sets both the name and the int type so that getType and asString agree.
     */
    public LineStringGeometry()
    {
        type = LINESTRING;
        iType = TYPE_LINESTRING;
    }

    public double[][] getCoordinates() {
        return coordinates;
    }

    @Override
    public boolean isInside( LatLng latLng )
    {
        // A line encloses no area, so containment is not defined and every call throws.
        throw new UnsupportedOperationException();
    }

}
