package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A distance matrix response: one row per origin, one element per destination.
 */
final class DistanceMatrixResponse {

    @SerializedName("status") String status;
    @SerializedName("error_message") String errorMessage;
    @SerializedName("rows") List<Row> rows;

    static final class Row {
        @SerializedName("elements") List<DistanceMatrixElement> elements;

        final List<DistanceMatrixElement> getElements() {
            return elements;
        }
    }

    static final class DistanceMatrixElement {
        @SerializedName("status") String status;
        @SerializedName("distance") RouteProperty distance;
        @SerializedName("duration") RouteProperty duration;

        final String getStatus() {
            return status;
        }

        final RouteProperty getDistance() {
            return distance;
        }

        final RouteProperty getDuration() {
            return duration;
        }
    }
}
