/*
 * Base type for GeoJSON geometries. Each geometry keeps its type twice: as the GeoJSON name in
 * `type`, which is bound to the JSON key "type", and as an int code in `iType`. A subclass such as
 * LineStringGeometry sets both in its constructor. asString turns a code back into its name.
 * Subclasses supply validate and isInside.
 */
package com.quadarix.mapssdk;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Geometry implements MPModelBase {

    public static final String POINT = "Point";
    public static final String MULTIPOINT = "MultiPoint";
    public static final String LINESTRING = "LineString";
    public static final String MULTILINESTRING = "MultiLineString";
    public static final String POLYGON = "Polygon";
    public static final String MULTIPOLYGON = "MultiPolygon";
    public static final String GEOMETRYCOLLECTION = "GeometryCollection";

    public static final float POINT_AREA = 0.5f;

    /**
     * These are indices into one coordinate array, longitude first, matching the [longitude,
     * latitude] order used by LineStringGeometry.
     */
    public static final int LNG = 0;
    public static final int LAT = 1;
    public static final int Z = 2;

    /**
     * These are bbox array indices: southwest corner first (lng, lat), then northeast corner (lng,
     * lat).
     */
    public static final int  BBOX_SW_LNG = 0;
    public static final int  BBOX_SW_LAT = 1;
    public static final int  BBOX_NE_LNG = 2;
    public static final int  BBOX_NE_LAT = 3;

    /**
     * The codes follow the same order as the name constants above, and both asString switches map
     * each code to its matching name.
     */
    public static final int   TYPE_POINT              = 0;
    public static final int   TYPE_MULTIPOINT         = 1;
    public static final int   TYPE_LINESTRING         = 2;
    public static final int   TYPE_MULTILINESTRING    = 3;
    public static final int   TYPE_POLYGON            = 4;
    public static final int   TYPE_MULTIPOLYGON       = 5;
    public static final int   TYPE_GEOMETRYCOLLECTION = 6;

    /**
     * SOURCE retention means this only guides lint checks on int arguments and has no runtime
     * effect.
     */
    @IntDef( {
            TYPE_POINT,
            TYPE_MULTIPOINT,
            TYPE_LINESTRING,
            TYPE_MULTILINESTRING,
            TYPE_POLYGON,
            TYPE_MULTIPOLYGON,
            TYPE_GEOMETRYCOLLECTION
    } )
    @Retention( RetentionPolicy.SOURCE )
    public @interface GeometryType {}

    /**
     * Like GeometryType, this is a compile-time check only, for String arguments.
     */
    @StringDef( {
            POINT,
            MULTIPOINT,
            LINESTRING,
            MULTILINESTRING,
            POLYGON,
            MULTIPOLYGON,
            GEOMETRYCOLLECTION
    } )
    @Retention( RetentionPolicy.SOURCE )
    public @interface GeometryTypeName {}

    /**
     * GeoJSON type name of this geometry
     */
    @SerializedName( value = "type")
    protected String type;

    /**
     * Internal representation of the above defines for faster comparisons
     */
    int iType;

    /**
     * @return the type name of this geometry's iType
     */
    public String asString()
    {
        switch ( iType )
        {
            case TYPE_POINT :              return POINT;
            case TYPE_MULTIPOINT :         return MULTIPOINT;
            case TYPE_LINESTRING:          return LINESTRING;
            case TYPE_MULTILINESTRING:     return MULTILINESTRING;
            case TYPE_POLYGON:             return POLYGON;
            case TYPE_MULTIPOLYGON:        return MULTIPOLYGON;
            case TYPE_GEOMETRYCOLLECTION:  return GEOMETRYCOLLECTION;
        }
        // Any code outside 0..6 falls back to "Point" rather than null or an exception, so iType 9
        // yields "Point".
        return POINT;
    }

    /**
     * Returns the internal non String geometry type
     * @return int
     */
    public int getIType() {
        return iType;
    }


    /**
     * Returns the String geometry type
     * @return String - the String geometry type
     */
    public String getType() {
        return type;
    }


    /**
     * Validates the geometry data; implemented by sub-classes
     */
    public abstract void validate();

    /**
     * Not every subclass supports this: LineStringGeometry throws UnsupportedOperationException,
     * so callers cannot rely on it for every geometry.
     */
    public abstract boolean isInside( LatLng latLng );

    /**
     * This is the static form of the same code-to-name mapping, for callers holding only a code;
     * it has the same "Point" fallback.
     */
    public static String asString( int iType )
    {
        switch ( iType )
        {
            case TYPE_POINT :              return POINT;
            case TYPE_MULTIPOINT :         return MULTIPOINT;
            case TYPE_LINESTRING:          return LINESTRING;
            case TYPE_MULTILINESTRING:     return MULTILINESTRING;
            case TYPE_POLYGON:             return POLYGON;
            case TYPE_MULTIPOLYGON:        return MULTIPOLYGON;
            case TYPE_GEOMETRYCOLLECTION:  return GEOMETRYCOLLECTION;
        }
        return POINT;
    }
}
