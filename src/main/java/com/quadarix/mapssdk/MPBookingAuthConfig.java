/*
 * Holds a booking access token and an optional provider tenant id, fixed once built; the nested
 * Builder takes the token at construction and the tenant id through a chained setter.
 */
package com.quadarix.mapssdk;

public class MPBookingAuthConfig {

    private final String accessToken;
    private final String providerTenantId;

    public static class Builder {

        private final String accessToken;
        /**
         * Stays null unless setProviderTenantId is called before build.
         */
        private String providerTenantId = null;

        public Builder( String accessToken ) {

            this.accessToken = accessToken;
        }

        /**
         * Each call makes a new config from the builder's current values, so later setter calls do
         * not change configs already built.
         */
        public MPBookingAuthConfig build() {

            return new MPBookingAuthConfig(accessToken, providerTenantId);
        }

        public Builder setProviderTenantId(String tenantId) {

            providerTenantId = tenantId;
            return this;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getProviderTenantId() {
        return providerTenantId;
    }

    private MPBookingAuthConfig(String accessToken, String providerTenantId) {
        this.accessToken = accessToken;
        this.providerTenantId = providerTenantId;
    }
}
