package com.quadarix.mapssdk;

/**
 * Floor changes made through the floor selector.
 */
public interface FloorSelectorManagerListener {
    void onFloorSelected(Floor floor);
}
