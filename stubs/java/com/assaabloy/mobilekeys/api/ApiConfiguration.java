// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): the application's
// settings for the SDK.
package com.assaabloy.mobilekeys.api;

public final class ApiConfiguration {
    public final String applicationId;

    private ApiConfiguration(String applicationId) {
        this.applicationId = applicationId;
    }

    public static final class Builder {
        private String applicationId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(applicationId);
        }
    }
}
