package com.quadarix.mapssdk;

import android.view.View;
import java.util.List;

/**
 * A floor selector shown over the map.
 */
public interface FloorSelectorInterface {
    View getView();

    void setOnFloorSelectionChangedListener(OnFloorSelectionChangedListener listener);

    void setList(List<Floor> floors);

    void show(boolean show, boolean animated);

    void setSelectedFloor(Floor floor);

    void setSelectedFloorByZIndex(int zIndex);

    void setUserPositionFloor(int zIndex);

    void zoomLevelChanged(float zoomLevel);

    boolean isAutoFloorChangeEnabled();
}
