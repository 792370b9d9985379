package com.quadarix.mapssdk;

/**
 * Floor changes of a map.
 */
public interface OnFloorSelectedListener {
    void onFloorSelected(int floorIndex);
}
