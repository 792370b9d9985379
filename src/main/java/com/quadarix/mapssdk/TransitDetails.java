package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * Public transport details of a route step.
 */
public class TransitDetails {

    @SerializedName("headsign") String headsign;
    @SerializedName("num_stops") int numStops;

    public String getHeadsign() {
        return headsign;
    }

    public int getNumStops() {
        return numStops;
    }
}
