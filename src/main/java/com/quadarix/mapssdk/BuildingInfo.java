package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Names and fields of a building.
 */
public class BuildingInfo {

    @SerializedName("name") String name;
    @SerializedName("aliases") String[] aliases;
    @SerializedName("fields") Map<String, DataField> fields;

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }
}
