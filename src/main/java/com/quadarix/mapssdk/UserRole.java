package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A role of the app's user; locations and routes can be limited to roles.
 */
public class UserRole {

    @SerializedName("id") String key;
    @SerializedName("name") String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
