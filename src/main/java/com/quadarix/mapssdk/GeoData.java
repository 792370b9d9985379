package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the venue data's map objects (buildings, floors).
 */
public abstract class GeoData {

    /** {@link MPLocation#STATUS_ACTIVE} and {@link MPLocation#STATUS_SEARCHABLE} bits */
    @SerializedName("status")
    int status = MPLocation.STATUS_ACTIVE | MPLocation.STATUS_SEARCHABLE;
}
