package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A directions response.
 */
final class RouteResult {

    @SerializedName("status") String status;
    @SerializedName("error_message") String error_message;
    @SerializedName("routes") List<Route> routes;

    final String getStatus() {
        return status;
    }

    final List<Route> getRoutes() {
        return routes;
    }
}
