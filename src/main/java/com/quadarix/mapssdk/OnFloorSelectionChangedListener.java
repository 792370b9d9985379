package com.quadarix.mapssdk;

/**
 * Floor selection in a floor selector.
 */
public interface OnFloorSelectionChangedListener {
    void onFloorSelectionChanged(Floor floor);
}
