package com.quadarix.mapssdk;

/**
 * What the SDK may do without the network, from the settings of the bundled data.
 */
final class NetworkUtils {

    static SolutionConfig solutionConfig;
    private static boolean offlineTilesUpdatesEnabled = true;

    private NetworkUtils() {}

    static boolean isNetworkReachable() {
        return MPConnectivityUtils.isOnline();
    }

    /**
     * @return the API key the bundled data belongs to, or null without bundled data
     */
    static String getOfflineDataApiKey() {
        return solutionConfig != null ? solutionConfig.getApiKey() : null;
    }

    static boolean isOfflineLocationsEnabled() {
        return solutionConfig != null && solutionConfig.offlineLocationsEnabled;
    }

    static boolean isOfflineRoutingEnabled() {
        return solutionConfig != null && solutionConfig.offlineRoutingEnabled;
    }

    static boolean isOfflineTilesEnabled() {
        return solutionConfig != null && solutionConfig.offlineTilesEnabled;
    }

    /**
     * Offline mode is on when locations, routing and tiles all work offline.
     */
    static boolean isOfflineModeEnabled() {
        return isOfflineLocationsEnabled() && isOfflineRoutingEnabled() && isOfflineTilesEnabled();
    }

    static void setOfflineTilesUpdatesEnabled(boolean enabled) {
        offlineTilesUpdatesEnabled = enabled;
    }

    static boolean isOfflineTilesUpdatesEnabled() {
        return offlineTilesUpdatesEnabled;
    }
}
