package com.quadarix.mapssdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Helper class that manages the FloorSelectorInterface
 *
 */
final class FloorSelectorController {

    /**
     * Currently assigned floor selection view implementation.
     */
    FloorSelectorInterface floorSelector;

    /**
     * Indicates if floor selector is enabled. When false,
     * it will not be shown regardless of visiblity parameters.
     */
    boolean enabled;

    /**
     * Selected zIndex of the map
     */
    int zIndex;

    /**
     * Current building displayed by the MapControl.
     */
    Building building;

    /**
     * User defined @FloorSelectorManagerListener or Null if the user has not assigned one.
     */
    FloorSelectorManagerListener floorSelectedListener;

    /**
     * Receives the z-index of the selected floor.
     */
    MapPositionState floorChangeCallback;

    /**
     * QuadaRix Imporved Floor Selector
     *
     * @param floorChangeCallback notified of the selected floor's z-index
     */
    public FloorSelectorController( MapPositionState floorChangeCallback ) {
        // Integer.MAX_VALUE marks "no floor selected". isActive stays false until a real z-index
        // is set. The callback still receives MAX_VALUE right away.
        this.floorChangeCallback = floorChangeCallback;
        enabled                  = true;
        zIndex                   = Integer.MAX_VALUE;
        building                 = null;
        if ( floorChangeCallback != null ) {
            floorChangeCallback.setFloor( zIndex );
        }
    }

    /**
     * Attach new floor selector UI to the controller.
     * If there is a current floor selector UI implemented it will be replaced.
     * If null is passed as an argument, the controller will function properly
     * just no UI will be shown.
     *
     * @param floorSelector New user defined or default floor selector UI implementation.
     * @param parentLayout  Parent view group into which the floor selectors UI will be inflated into.
     */
    public final void attach( FloorSelectorInterface floorSelector, ViewGroup parentLayout ) {
        // A null selector is stored and the method returns. The building and zIndex are kept for
        // the next attach.
        this.floorSelector = floorSelector;

        if ( this.floorSelector != null ) {

            if ( parentLayout != null ) {
                View floorSelectorView = this.floorSelector.getView();
                if ( floorSelectorView != null ) {
                    parentLayout.addView( floorSelectorView );
                }
            }
        }
        else {
            return;
        }

        // Reapplies the stored building and floor, so a selector attached later still shows the
        // current state.
        this.floorSelector.setOnFloorSelectionChangedListener( this.selectionListener );

        setBuilding( building );

        selectFloor( building );
    }

    /**
     * Is floor selector visible
     *
     * @return true if yes, false if no
     */
    public final boolean isActive() {
        // All four must hold. The MAX_VALUE sentinel alone hides the selector.
        return ( enabled && floorSelector != null && building != null && zIndex != Integer.MAX_VALUE );
    }

    /**
     * May replace zIndex with the building's default floor or the nearest floor. Nothing changes
     * when no floor is found.
     */
    public final void selectFloor( Building building ) {
        Floor floor = FloorSelectorController.findFloor( zIndex, building );

        if ( floor != null ) {
            zIndex = floor.getZIndex();

            if ( floorSelector != null ) {
                floorSelector.setSelectedFloor( floor );
            }

            if ( floorChangeCallback != null ) {
                floorChangeCallback.setFloor( zIndex );
            }
        }
    }

    /**
     * Retrieves the z-index of the current selected floor
     *
     * @return 0 if no floor is selected else the current zIndex
     */
    public final int getZIndex() {

        // 0 is also returned for the unset state, so it cannot be told apart from a real floor
        // with z-index 0.
        return zIndex != Integer.MAX_VALUE ? zIndex : 0;
    }

    /**
     * Without a listener, floor picks made in the UI change neither zIndex nor
     * floorChangeCallback.
     */
    public final void setListener( FloorSelectorManagerListener listener ) {
        if ( listener == null ) {
            this.floorSelectedListener = null;
        } else {
            floorSelectedListener = listener;
        }
    }

    public final void onZoomChanged( float newZoomLevel ) {
        if ( isActive() ) {
            floorSelector.zoomLevelChanged( newZoomLevel );
        }
    }

    /**
     * Sets the z-index of the selected floor. Example, setting a new z-index of +1 will select the
     * floor above the one currently selected
     *
     * @param zIndex the z-index to be set
     * @param force  update the floor selector even when the z-index is unchanged
     */
    public final void setZIndex( int zIndex, boolean force ) {
        // The value is stored even while inactive, so later calls use it. Setting MAX_VALUE
        // deactivates the selector.
        boolean zChanged = this.zIndex != zIndex;
        this.zIndex = zIndex;

        if ( isActive() ) {

            // With auto floor change enabled, the selector is updated even when the z-index has
            // not changed.
            if ( floorSelector.isAutoFloorChangeEnabled() || force || zChanged ) {
                floorSelector.setSelectedFloorByZIndex( zIndex );
            }
        }

        // Notified on every call, including unchanged values.
        if ( floorChangeCallback != null ) {
            floorChangeCallback.setFloor( this.zIndex );
        }
    }

    /**
     * Set the building for the FloorSelectorInterface
     * Can be passed null to disconnect the floor selector from the building
     *
     * @param building to which to connect.
     */
    public final void setBuilding( Building building ) {

        // Stores the building that isActive reads, then updates the selector's list and visibility.
        this.building = building;
        if ( floorSelector == null ) {
            return;
        }

        // A building with no floors is treated like null.
        if ( building == null || building.getFloors().isEmpty() ) {
            floorSelector.setList( null );
        }
        else {
            List<Floor> list = building.getFloors();
            floorSelector.setList( list );
        }

        if ( isActive() ) {
            floorSelector.show( true, true );
        }
        else {
            floorSelector.show( false, true );
        }
    }

    /**
     * Listens for the floor selected value changes
     */
    private OnFloorSelectionChangedListener selectionListener = new OnFloorSelectionChangedListener() {
        @Override
        public final void onFloorSelectionChanged( Floor floor ) {
            // The UI selection is applied only when a listener is set.
            if ( floorSelectedListener != null ) {
                zIndex = floor.getZIndex();
                floorSelectedListener.onFloorSelected( floor );

                if ( floorChangeCallback != null ) {
                    floorChangeCallback.setFloor( zIndex );
                }
            }
        }
    };

    /**
     * Picks the floor to show for the given z-index: the exact match if the building has one,
     * otherwise the building's default floor, otherwise the floor with the closest z-index.
     *
     * @param currentFloor the requested z-index.
     * @param building     the building to pick the floor from.
     * @return the picked floor, or null if there is no building or no floor to pick.
     */
    private static Floor findFloor( int currentFloor, final Building building ) {
        Floor selectedFloor = null;

        if ( building == null ) {
            return null;
        }

        // first check for exact match
        if ( building.hasFloorIndex( currentFloor ) ) {
            selectedFloor = building.getFloorByZIndex( currentFloor );
        }
        else {

            // Find floor with zIndex closest to the new/requested
            long difference = Long.MAX_VALUE;
            // MAX_VALUE means the building has no default floor.
            int defaultFloor = building.getDefaultFloorIndex();

            if ( Integer.MAX_VALUE != defaultFloor ) {
                selectedFloor = building.getDefaultFloor();

            }
            else {

                // Ties keep the floor seen first in the map's iteration order. Starting from the
                // unset MAX_VALUE with non-negative z-indexes, this picks the highest floor. For
                // example, floors 0, 1, 2 yield 2.
                for ( Map.Entry<Integer, Floor> En : building.getProcessedFloors().entrySet() ) {

                    long diff = Math.abs( (long) En.getKey() - currentFloor );

                    if ( diff < difference ) {
                        difference = diff;
                        selectedFloor = En.getValue();
                    }
                }
            }

        }

        return selectedFloor;
    }
}
