package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A location type of the solution ("room", "floor", ...) with its display rule.
 */
public class POIType {

    @SerializedName("name") String name;
    @SerializedName("icon") String icon;
    @SerializedName("displayRule") DisplayRule displayRule;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public DisplayRule getDisplayRule() {
        return displayRule;
    }
}
