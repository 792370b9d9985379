package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The app settings of the solution ("defaultVenue", "poiGrouping", ...) and its logging setup.
 */
public class AppConfig implements MPModelBase {

    @SerializedName("appSettings") HashMap<String, String> mAppSettings;
    @SerializedName("loggingConfig") LoggingConfig mLoggingConfig;

    public HashMap<String, String> getAppSettings() {
        return mAppSettings;
    }
}
