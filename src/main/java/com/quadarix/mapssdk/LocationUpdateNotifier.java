/*
 * Holds location ids that are waiting to be redrawn. When a batch of locations arrives, it
 * forwards only the pending ones to a single listener on the SDK's main dispatcher thread. Each
 * pending id is reported once, because it is removed as soon as it matches.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For internal use.
 *
 */
final class LocationUpdateNotifier {

    /**
     * Keyed by location id; only the keys are consulted here.
     */
    HashMap<String, MPLocation> pendingLocations;

    OnWillUpdateLocationsOnMap listener;
    private static LocationUpdateNotifier instance;

    private LocationUpdateNotifier() {
        this.pendingLocations = new HashMap<>();
    }

    public static LocationUpdateNotifier getInstance() {
        if(instance == null) {
            instance = new LocationUpdateNotifier();
        }
        return instance;
    }

    private void notifyListener(final List<MPLocation> locations) {
        this.listener.willUpdateLocationsOnMap(locations);
    }

    /**
     * For internal use.
     *
     */
    public final void dispatchUpdate(final List<MPLocation> result) {
        if(this.listener == null) {
            return;
        }

        if(this.pendingLocations.size() == 0) {
            return;
        }

        final ArrayList<MPLocation> locations = new ArrayList<>(this.pendingLocations.size());
        // A duplicate id in result is reported once, since the first match removes its key.
        for(MPLocation l : result) {
            if(this.pendingLocations.containsKey(l.id)) {
                locations.add(l);
                this.pendingLocations.remove(l.id);
            }
        }

        if(locations.size() > 0) {
            // Posted to ThreadManager's main dispatcher, which is a background looper thread, not
            // the Android UI thread.
            ThreadManager.postMain(() -> notifyListener(locations));
        }
    }
}
