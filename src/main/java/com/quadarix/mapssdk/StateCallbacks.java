package com.quadarix.mapssdk;

import android.content.Context;

import java.util.List;

/**
 * What a map's parts read from their MapControl.
 */
interface StateCallbacks {
    Context getContext();

    long getCreationTime();

    DisplayRuleManager2 getDisplayRuleManager();

    FloorSelectorInterface getFloorSelector();

    MapControlState getMapAttributes();

    MapPositionState getMapState();

    List<MPLocation> getSearchResults();

    boolean isFloorSelectorEnabled();
}
