package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The access tags (restrictions) of one node or edge of the route graph.
 */
final class AccessEntry {
    @SerializedName("id") int nodeId;
    @SerializedName("tags") List<String> tags;
}
