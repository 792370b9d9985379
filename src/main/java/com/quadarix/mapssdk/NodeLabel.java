package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The labels (names) of one node of the route graph.
 */
final class NodeLabel {
    @SerializedName("nodeId") int nodeId;
    @SerializedName("labels") HashMap<String, String> labels;
}
