/*
 * Holds the per-map state of a map control: current venue, building and floor, the loaded
 * locations and clusters, the selected location, the last position result, a set of flags, and the
 * GoogleMapController that owns the map. The setters keep side effects in step. Changing the
 * building notifies the camera-target listener, and changing the selection toggles the old and new
 * locations. A new position result is pushed to the floor selector and the position indicator from
 * a posted task.
 */
package com.quadarix.mapssdk;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

class MapPositionState {

    static final String TAG = "bv";

    Venue venue;
    Building building;

    int currentFloor;
    int previousFloor;

    final List<MPLocation> locations;
    final List<MPLocationCluster> clusters = new ArrayList<>();

    MPLocation selectedLocation;

    PositionResult positionResult;

    boolean indicatorVisible;
    boolean initialized;
    boolean positionPending;
    boolean updatesPaused;
    boolean trackingPosition;
    boolean watermarkPending;
    boolean followPosition;
    boolean collectionsInitialized;
    boolean followBearing;
    boolean userPositionShown;
    boolean destroyed;

    final GoogleMapController mapState;

    final MapControl mapControl;

    public MapPositionState(MapControl mapControl) {
        this.mapControl = mapControl;
        this.locations = new ArrayList<>();
        // Both floors start at Integer.MAX_VALUE, the same value updateUserPositionFloor uses for
        // a result that has no floor.
        this.previousFloor = 2147483647;
        this.currentFloor = 2147483647;
        this.mapState = new GoogleMapController(mapControl);
    }

    /**
     * Does nothing when there is no context or no map; otherwise the update runs later in a task
     * posted through ThreadManager.
     */
    private void updateUserPositionFloor(final PositionResult result) {
        final Context context = this.mapControl.getContext();
        if (context == null) {
            return;
        }
        GoogleMap map = this.mapState.map;
        if (map != null) {
            ThreadManager.postCustom(() -> {
                int showFloor = Integer.MAX_VALUE;
                boolean hasFloor = false;
                if (result != null) {
                    hasFloor = result.hasFloor();
                    showFloor = hasFloor ? result.getFloor() : showFloor;
                }

                FloorSelectorController floorSelectorController = this.mapControl.selectionManager.buildingTracker;
                FloorSelectorInterface floorSelectorInterface = floorSelectorController.floorSelector;
                if (floorSelectorInterface != null) {
                    // The floor selector receives 0, not the MAX_VALUE default, when the result is
                    // null or has no floor.
                    floorSelectorInterface.setUserPositionFloor(hasFloor ? showFloor : 0);
                }

                this.mapControl.controller.updatePositionIndicator(result);
            });
        }
    }

    public final void setSelectedLocation(MPLocation selectedLocation) {
        if (selectedLocation != null) {
            // Selecting a different location first deselects the old one; selecting the same
            // location again only marks it selected once more.
            if (this.selectedLocation != null && this.selectedLocation != selectedLocation) {
                this.selectedLocation.setSelected(false, false);
            }
            this.selectedLocation = selectedLocation;
            this.selectedLocation.setSelected(true, false);
        } else {
            if (this.selectedLocation != null) {
                this.selectedLocation.setSelected(false, false);
            }
            this.selectedLocation = null;
        }
    }

    public final void setFloor(int floor) {
        // Always shifts the current floor into previousFloor, so setting the same floor twice
        // leaves both values equal.
        this.previousFloor = this.currentFloor;
        this.currentFloor = floor;
    }

    public final void setBuilding(Building building) {
        // Having no building before and none after counts as no change and sends no notification,
        // while switching from a building to null notifies the listener with null.
        String bid = building != null ? building.getId() : "";
        String prevId = "";
        if (this.building != null) {
            prevId = this.building.getId();
        }
        this.building = building;
        if (!bid.equals(prevId)) {
            OnBuildingFoundAtCameraTargetListener listener = this.mapControl.mapListeners.buildingFoundAtCameraTargetListener;
            if (listener != null) {
                listener.onBuildingFoundAtCameraTargetListener(building);
            }
        }
    }

    public final void setPositionResult(PositionResult result) {
        this.positionResult = result;
        this.updateUserPositionFloor(result);
    }

}
