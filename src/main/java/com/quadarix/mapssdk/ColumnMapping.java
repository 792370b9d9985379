package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * Column names of the route graph's node or edge rows, and for each column the names of its
 * coded values.
 */
final class ColumnMapping {
    @SerializedName("names") String[] names;
    @SerializedName("values") String[][] values;
}
