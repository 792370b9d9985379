/*
 * Lazily creates one shared manager. Its configuration comes from the stored solution JSON or,
 * when nothing is read, from a new SolutionConfig built with the given key.
 */
package com.quadarix.mapssdk;

class SolutionConfigManager {

    private final String TAG = "cb";
    private SolutionConfig config;

    private static SolutionConfigManager instance;

    /**
     * When a stored config exists, the apiKey argument is ignored, and each file check can only
     * turn an offline flag on, never off.
     */
    private SolutionConfigManager(String apiKey) {
        config = FileManager.getInstance().readJsonObject("solution", "", SolutionConfig.class);
        if (config == null) {
            config = new SolutionConfig(apiKey);
        } else {
            if (FileManager.getInstance().fileExists("", "")) {
                config.offlineRoutingEnabled = true;
            }
            if (FileManager.getInstance().fileExists("", "")) {
                config.offlineTilesEnabled = true;
            }
            if (FileManager.getInstance().fileExists("", "")) {
                config.offlineLocationsEnabled = true;
            }
        }
    }

    final SolutionConfig getConfig() {
        return config;
    }

    /**
     * Only the apiKey from the first call is used; later calls return the existing instance
     * unchanged.
     */
    public static SolutionConfigManager getInstance(String apiKey){
        if(instance == null){
            instance = new SolutionConfigManager(apiKey);
        }
        return instance;
    }

}
