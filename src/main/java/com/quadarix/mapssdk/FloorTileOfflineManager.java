package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Holds settings for offline floor tiles.
 */

public final class FloorTileOfflineManager {

    static String baseDirectory;
    static final String TAG = "FloorTileOfflineManager";

    /**
     * Downloads run at most 5 at a time by default.
     */
    private static int maxParallelDownloads = 5;

    /**
     * Tiles update automatically unless disabled with setAutoUpdate(false).
     */
    private static boolean autoUpdate = true;

    /**
     * Sets whether the tiles should be updated automatically
     * @param autoUpdate a boolean indicating if you want to auto-update the tiles, or not
     */
    public static void setAutoUpdate(boolean autoUpdate) {
        FloorTileOfflineManager.autoUpdate = autoUpdate;
    }

    public interface OnCheckForOfflineTilesAvailabilityResult {
        void onOfflineTilesAvailable( String venueKey, MIError error);
    }

    public interface OnCheckForUpdatesResult {
        void onPreTilesUpdate( String venueKey, MIError error );
    }
}
