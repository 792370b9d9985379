package com.quadarix.mapssdk;

/**
 * Building and floor changes of a map.
 */
public interface OnFloorUpdateListener {
    void onFloorUpdate(Building building, int floorIndex);
}
