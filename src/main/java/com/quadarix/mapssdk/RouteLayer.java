/*
 * Gson-mapped route layer: a graph id, a polygon geometry and a list of room ids, read by package
 * code through its fields.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

final class RouteLayer  {
    static final String TAG = "RouteLayer";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @SerializedName("graphId")
    String graphId;

    @SerializedName("geometry")
    PolygonGeometry geometry;

    @SerializedName("roomIdList")
    List<String> roomIdList;

    public RouteLayer() {
    }
}
