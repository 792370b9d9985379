package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A location category: its key and its name in the current language.
 */
public class Category {

    @SerializedName("key") String key;
    @SerializedName("value") String value;
    int internalId;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
