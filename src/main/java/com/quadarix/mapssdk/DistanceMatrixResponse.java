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

        /**
         * @return the distance in meters
         */
        final double getDistance() {
            return distance.getValue();
        }

        /**
         * @return the travel time in seconds
         */
        final double getDuration() {
            return duration.getValue();
        }
    }
}
