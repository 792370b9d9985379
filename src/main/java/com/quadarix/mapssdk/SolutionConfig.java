/*
 * Gson-mapped solution settings: the API key, read from the JSON key api_key, and three offline
 * feature flags that default to false when absent.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

class SolutionConfig {
    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("offlineLocationsEnabled")
    boolean offlineLocationsEnabled;

    @SerializedName("offlineTilesEnabled")
    boolean offlineTilesEnabled;

    @SerializedName("offlineRoutingEnabled")
    boolean offlineRoutingEnabled;

    public SolutionConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    final String getApiKey() {
        return apiKey;
    }
}
