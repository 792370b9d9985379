package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The "properties" of a location in the venue data.
 */
final class PropertyData {

    @SerializedName("name") String name;
    @SerializedName("aliases") String[] aliases;
    @SerializedName("categories") List<String> categories;
    @SerializedName("description") String description;
    @SerializedName("imageURL") String imageurl;
    @SerializedName("contact") String contact;
    @SerializedName("fields") Map<String, DataField> fields;
    @SerializedName("floor") int floor;
    @SerializedName("floorName") String floorName;
    @SerializedName("externalId") String externalId;
    @SerializedName("type") String type;
    @SerializedName("locationType") String locationType;
    @SerializedName("venue") String venue;
    @SerializedName("building") String building;
    /** {@link MPLocation#STATUS_ACTIVE} and {@link MPLocation#STATUS_SEARCHABLE} bits */
    @SerializedName("status") int status = MPLocation.STATUS_ACTIVE | MPLocation.STATUS_SEARCHABLE;
    @SerializedName("anchor") Point anchor;
    @SerializedName("displayRule") DisplayRule displayRule;
}
