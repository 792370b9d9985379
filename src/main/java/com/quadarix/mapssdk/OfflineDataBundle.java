package com.quadarix.mapssdk;

/**
 * The venue data bundled with the app (assets "offline-data", copied to the SDK's files): reads
 * its solution settings, which say what works offline.
 */
final class OfflineDataBundle {

    private OfflineDataBundle() {}

    static void prepare(String apiKey) {
        NetworkUtils.solutionConfig = SolutionConfigManager.getInstance(apiKey).getConfig();
    }
}
