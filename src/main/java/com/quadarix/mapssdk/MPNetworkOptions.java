package com.quadarix.mapssdk;

/**
 * Class containing options for communicating with the backend over the network.
 */
public class MPNetworkOptions {
    int readTimeout;
    int connectionTimeout;

    /**
     * Only the builder creates instances, and build() overwrites these 10000 ms values.
     */
    private MPNetworkOptions() {
        readTimeout = 10000;
        connectionTimeout = 10000;
    }

    /**
     * Builder for {@link MPNetworkOptions}.
     */
    public static class Builder {
        /**
         * Fields left unset keep 10000 and build() copies them as they are, so an unset timeout
         * stays 10000.
         */
        private int readTimeout = 10000;
        private int connectionTimeout = 10000;

        /**
         * Builder constructor
         */
        public Builder() {
        }

        /**
         * Set the connection timeout in milliseconds.
         *
         * @param timeout   The time in milliseconds that the SDK must wait to establish a connection before timing out.
         *
         * @return Builder object with the provided connection timeout
         */
        public Builder setConnectionTimeout(int timeout) {
            // Stored without a range check; negative values pass through.
            this.connectionTimeout = timeout;
            return this;
        }

        /**
         * Set the read timeout in milliseconds.
         *
         * @param timeout   The time in milliseconds that the SDK must wait after sending a network request before timing out.
         *
         * @return Builder object with the provided read timeout
         */
        public Builder setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        /**
         * Constructs a new Network Options object with the values set on this builder.
         *
         * @return A network options object with the values set on this builder.
         */
        public MPNetworkOptions build() {
            MPNetworkOptions networkOptions = new MPNetworkOptions();
            networkOptions.connectionTimeout = this.connectionTimeout;
            networkOptions.readTimeout = this.readTimeout;
            return networkOptions;
        }
    }
}
