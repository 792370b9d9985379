// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): options of an endpoint
// set-up (none are used).
package com.assaabloy.mobilekeys.api;

public final class EndpointSetupConfiguration {
    private EndpointSetupConfiguration() {
    }

    public static final class Builder {
        public EndpointSetupConfiguration build() {
            return new EndpointSetupConfiguration();
        }
    }
}
