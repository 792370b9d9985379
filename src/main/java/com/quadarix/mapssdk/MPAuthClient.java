package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A client that can sign users in to the solution.
 */
public class MPAuthClient {

    @SerializedName("clientId") String clientId;
    @SerializedName("preferredIDPs") List<String> preferredIDPs;

    public String getClientId() {
        return clientId;
    }

    public List<String> getPreferredIDPs() {
        return preferredIDPs;
    }
}
