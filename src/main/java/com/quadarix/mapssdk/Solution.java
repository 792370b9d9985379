package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The solution (customer data set): its name, languages and location types.
 */
public class Solution implements MPModelBase {

    @SerializedName("id") String mId;
    @SerializedName("name") String mName;
    @SerializedName("defaultLanguage") String mDefaultLanguage;
    @SerializedName("availableLanguages") List<String> mAvailableLanguages;
    @SerializedName("whitelabel") boolean mWhitelabel;
    @SerializedName("types") List<POIType> mTypes;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDefaultLanguage() {
        return mDefaultLanguage;
    }

    public List<String> getAvailableLanguages() {
        return mAvailableLanguages;
    }

    public List<POIType> getTypes() {
        return mTypes;
    }
}
