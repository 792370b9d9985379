package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A custom field of a location, building or venue.
 */
public class DataField {

    @SerializedName("text") String text;
    @SerializedName("type") String type;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
