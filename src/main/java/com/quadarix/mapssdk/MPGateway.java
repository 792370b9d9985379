/*
 * Gson-mapped gateway settings: backend urls, a session token and client authentication options.
 * toString shows only the urls and the token and leaves the authentication fields out.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
class MPGateway
{
    static final String TAG = "as";

    @SerializedName( "backendUrls") String[] backendUrls;
    @SerializedName( "sessionToken") String sessionToken;

    // Client authentication settings
    @SerializedName( "authRequired") boolean authRequired;
    @SerializedName( "authIssuer") String authIssuer;
    @SerializedName( "authClients") List<MPAuthClient> authClients;

    @Override
    public String toString()
    {
        return "MPGateway{" +
                "mBackendUrls=" + Arrays.toString( backendUrls ) +
                ", mSessionToken='" + sessionToken + '\'' +
                '}';
    }
}
