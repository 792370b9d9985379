/*
 * Gson-mapped location record holding an id, access restrictions, a geometry and a PropertyData
 * block. clearEmptyProperties replaces empty alias arrays, empty collections and empty strings
 * with null, so empty values and absent ones look the same afterwards.
 */
package com.quadarix.mapssdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Location data container for Location objects
 */

final class Location implements MPModelBase
{
    static final String TAG = "Location";

    /**
     * Id of the Location object
     */
    @SerializedName( value = "id")
    String    id;

    /**
     * Restrictions to the location availability
     */
    @SerializedName( value = "restrictions")
    String[]  restrictions;

    /**
     * Geometry of the location
     */
    @SerializedName( value = "geometry" )
    Geometry    geometry;

    /**
     *
     * Location metadata properties
     */
    @SerializedName( value = "properties")
    PropertyData    properties;


    @Keep
    public Location(){}


    public final void clearEmptyProperties()
    {
        // properties must be non-null here, because it is dereferenced without a check. Each field
        // is nulled only when present and empty.
        if( properties.aliases != null && properties.aliases.length == 0 ) properties.aliases = null;
        if( properties.categories != null && properties.categories.isEmpty() ) properties.categories = null;
        if( properties.description != null && properties.description.isEmpty() ) properties.description = null;
        if( properties.imageurl != null && properties.imageurl.isEmpty() ) properties.imageurl = null;
        if( properties.contact != null && properties.contact.isEmpty() ) properties.contact = null;
        if( properties.fields != null && properties.fields.isEmpty() ) properties.fields = null;
    }


    @Override
    public final String toString()
    {
        // The detailed form appears only in developer mode with id, properties and geometry all
        // set. Otherwise the default Object string is used.
        if ( dbglog.isDeveloperMode() && id != null && properties != null && geometry != null )
        {
            return id + ", " + properties.name + ", " + geometry + ", " + properties.floor;
        }
        else
        {
            return super.toString();
        }
    }
}
