package com.quadarix.mapssdk;

/**
 * Counts how often each floor is selected, for the usage log, while enabled.
 */
final class FloorTracker {

    static boolean enabled = false;
    private static FloorTracker instance;
    final android.util.SparseIntArray selections = new android.util.SparseIntArray();

    static synchronized FloorTracker getInstance() {
        if (instance == null) {
            instance = new FloorTracker();
        }
        return instance;
    }

    final void onFloorSelected(int floorIndex) {
        selections.put(floorIndex, selections.get(floorIndex) + 1);
    }
}
