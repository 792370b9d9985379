package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * The data set of the solution, as the live data service knows it.
 */
public class DataSet implements MPModelBase {

    @SerializedName("id") String id;
    @SerializedName("name") String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
