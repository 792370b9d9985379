package com.quadarix.mapssdk;

import java.util.List;

/**
 * How users of the solution authenticate, as the gateway tells it.
 */
public class MPAuthDetails {

    List<MPAuthClient> authClients;
    String authIssuer;
    boolean authRequired;

    public List<MPAuthClient> getAuthClients() {
        return authClients;
    }

    public String getAuthIssuer() {
        return authIssuer;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }
}
