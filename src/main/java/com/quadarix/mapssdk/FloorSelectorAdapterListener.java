package com.quadarix.mapssdk;

/**
 * Floor taps in the list of a floor selector.
 */
public interface FloorSelectorAdapterListener {
    void onFloorSelectionChanged(Floor selectedFloor);
}
