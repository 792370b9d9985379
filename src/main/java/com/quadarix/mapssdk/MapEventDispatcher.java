/*
 * Routes Google Maps events to the SDK's state, map and selection callbacks and to listeners set
 * by the app. The google* adapter fields and the camera adapters stay null until addListeners
 * builds them; each adapter forwards to a private handler or to the matching app listener. Map
 * clicks clear the selection, store the click point on the shared map state and post a
 * MapClickHandler; any location it finds is selected on another posted task. Marker clicks are
 * tried in a fixed order: string tags, clusters, the app's click listener, then selection. Floor
 * changes notify floor-update listeners and redraw tiles only when the floor actually changed.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no map state of its own; state is read on demand through stateCallbacks.getMapState(), so
 * each handler sees the current value.
 */
final class MapEventDispatcher {
    private SelectionCallbacks selectionCallbacks;
    private MapCallbacks mapCallbacks;
    StateCallbacks stateCallbacks;

    /**
     * Package-visible lists that the camera adapters loop over on every event; null entries are
     * skipped rather than removed.
     */
    List<GoogleMap.OnCameraIdleListener> cameraIdleListeners;
    List<GoogleMap.OnCameraMoveListener> cameraMoveListeners;
    List<GoogleMap.OnCameraMoveStartedListener> cameraMoveStartedListeners;
    List<GoogleMap.OnCameraMoveCanceledListener> cameraMoveCanceledListeners;
    /**
     * Filled only through addFloorUpdateListener, which hands the list to Utils.addIfAbsent.
     */
    private List<OnFloorUpdateListener> floorUpdateListeners;

    public MapEventDispatcher(StateCallbacks stateCallbacks, MapCallbacks mapCallbacks, SelectionCallbacks selectionCallbacks) {
        this.selectionCallbacks = selectionCallbacks;
        this.mapCallbacks = mapCallbacks;
        this.stateCallbacks = stateCallbacks;
        cameraIdleListeners = new ArrayList<>();
        cameraMoveListeners = new ArrayList<>();
        cameraMoveStartedListeners = new ArrayList<>();
        cameraMoveCanceledListeners = new ArrayList<>();
        floorUpdateListeners = new ArrayList<>();
    }

    OnLoadingDataReadyListener loadingDataReadyListener;
    /**
     * Passes the sync result, including its error argument, straight to the initial map-controller
     * setup.
     */
    OnSyncDataReadyListener syncDataReadyListener = error -> mapCallbacks.doInitialMapControllerSetup(error);

    OnMapLongClickListener mapLongClickListener;
    OnMapClickListener mapClickListener;
    OnLocationSelectedListener locationSelectedListener;

    /**
     * FloorTracker is told about the floor before the map-state check, so it is notified even when
     * there is no map state yet.
     */
    OnFloorSelectedListener floorSelectedListener = floorIndex -> {
        if (FloorTracker.enabled) {
            FloorTracker.getInstance().onFloorSelected(floorIndex);
        }
        MapPositionState mapState = stateCallbacks.getMapState();

        // Without map state there is no building or previous floor, so listeners and the map
        // update are both skipped.
        if (mapState == null) {
            return;
        }

        for (OnFloorUpdateListener listener : floorUpdateListeners) {
            listener.onFloorUpdate(mapState.building, floorIndex);
        }

        // Example: previousFloor 2 and floorIndex 2 give false, so the map updates without new
        // tiles; floorIndex 3 gives true.
        boolean shouldUpdateTiles = mapState.previousFloor != floorIndex;
        mapCallbacks.updateMap(shouldUpdateTiles);
    };

    OnVenueFoundAtCameraTargetListener venueFoundAtCameraTargetListener;
    OnBuildingFoundAtCameraTargetListener buildingFoundAtCameraTargetListener;
    OnLocationClusterClickListener locationClusterClickListener;

    /**
     * Only position results are handled; started and failed events are accepted and ignored.
     */
    OnPositionUpdateListener positionUpdateListener = new OnPositionUpdateListener() {
        @Override
        public void onPositionUpdate(PositionResult positionResult) {
            // Stores each position result on the current map state.
            stateCallbacks.getMapState().setPositionResult(positionResult);
        }

        @Override
        public void onPositioningStarted(PositionProvider positionProvider) {

        }

        @Override
        public void onPositionFailed(PositionProvider positionProvider) {

        }
    };

    GoogleMap.OnMapClickListener googleMapClickListener;
    /**
     * Logging and deselection happen before the null check, so even a null click clears the
     * current selection.
     */
    private void handleMapClick(LatLng latLng) {
        LogManager.getInstance().addEntry(LogEntry.create(LogDomain.MAP, Event.MAP_CLICKED));

        selectionCallbacks.deselectLocation();

        if (latLng == null) {
            return;
        }

        // The click point is saved first because the MapClickHandler below reads it back from the
        // map state.
        stateCallbacks.getMapState().mapState.lastLatLng = latLng;

        MapPositionState mapState = stateCallbacks.getMapState();
        GoogleMapController mapContext = mapState.mapState;
        MapClickHandler searchQuery = new MapClickHandler(
                mapContext.lastLatLng,
                mapContext.map.getProjection(),
                location -> {
                    // A hit is selected on a separate posted task with markerClick false, so the
                    // opacity-0 check in handleLocationSelection does not apply to map clicks.
                    ThreadManager.postCustom(() -> handleLocationSelection(location, false));
                    return false;
                },
                stateCallbacks.getContext(), mapState.currentFloor, mapCallbacks.getLocationsInView(),
                mapClickListener
        );
        // The search runs as a posted task, not inside the Google Maps callback.
        ThreadManager.postLocation(searchQuery);
    }

    GoogleMap.OnMapLongClickListener googleMapLongClickListener;
    private void dispatchMapLongClick(LatLng latLng) {
        // The field is copied to a local so that a change to it between the null check and the
        // call cannot cause a null dereference.
        OnMapLongClickListener listener = mapLongClickListener;
        if (listener != null) {
            listener.onMapLongClick(latLng);
        }
    }

    /**
     * The app's marker listener; googleMarkerClickListener is the adapter that calls
     * handleMarkerClick.
     */
    GoogleMap.OnMarkerClickListener markerClickListener;
    GoogleMap.OnMarkerClickListener googleMarkerClickListener;
    GoogleMap.OnMarkerDragListener googleMarkerDragListener;
    /**
     * Returns true when the click is consumed. The order is: reserved string tags, then clusters,
     * then the app listener for fully opaque locations, then location selection, and last the app
     * listener for markers with no location.
     */
    private boolean handleMarkerClick(Marker marker) {
        Object tagO = marker.getTag();
        if (tagO != null && tagO instanceof String) {
            String tag = (String) tagO;
            switch (tag) {
                // Markers with this tag are consumed with no further action.
                case "-<MIBD>-":
                    return true;
                case "<RREM>":
                case "<RRSM>": {
                    // If mapCallbacks has no listener for this tag, the break falls through to the
                    // normal location lookup below.
                    GoogleMap.OnMarkerClickListener markerClickListener = mapCallbacks.getMarkerClickListener(tag);
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        MPLocation location = mapCallbacks.getLocation(marker);
        // With no cluster listener, the camera fits the bounds of every clustered location with 50
        // px padding. If the app's listener returns false, the cluster goes on to
        // handleLocationSelection.
        if (location instanceof MPLocationCluster) {
            OnLocationClusterClickListener clickListener = locationClusterClickListener;
            if (clickListener == null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                MPLocationCluster locationCluster = (MPLocationCluster) location;
                for (MPLocation cl : locationCluster.getLocations()) {
                    builder.include(cl.getLatLng());
                }
                LatLngBounds bounds = builder.build();
                mapCallbacks.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                return true;
            } else if (clickListener.onLocationClusterClick(marker, ((MPLocationCluster) location).clusteredLocations)) {
                return true;
            }
        } else if (markerClickListener != null && location != null &&
                location.locationView != null && location.locationView.opacity == 100) {
            if (markerClickListener.onMarkerClick(marker)) {
                LogEntry logEntry = LogEntry.create(LogDomain.MAP, Event.MAP_CLICKED);
                logEntry.addParameter("location_type", location.getType());
                LogManager.getInstance().addEntry(logEntry);
                return true;
            }
        }
        // Every non-null location ends here, so the final app-listener call is reached only when
        // no location matches the marker.
        if (location != null) {
            return handleLocationSelection(location, true);
        }

        if (markerClickListener != null) {
            return markerClickListener.onMarkerClick(marker);
        }

        return false;
    }

    GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
    GoogleMap.OnInfoWindowClickListener googleInfoWindowClickListener;
    /**
     * Reads the field once into a local, like the other dispatchers, so the listener can be
     * replaced or cleared at any time.
     */
    private void dispatchInfoWindowClick(Marker marker) {
        GoogleMap.OnInfoWindowClickListener listener = infoWindowClickListener;
        if (listener != null) {
            listener.onInfoWindowClick(marker);
        }
    }

    GoogleMap.OnInfoWindowLongClickListener infoWindowLongClickListener;
    GoogleMap.OnInfoWindowLongClickListener googleInfoWindowLongClickListener;
    private void dispatchInfoWindowLongClick(Marker marker) {
        GoogleMap.OnInfoWindowLongClickListener listener = infoWindowLongClickListener;
        if (listener != null) {
            listener.onInfoWindowLongClick(marker);
        }
    }

    GoogleMap.OnInfoWindowCloseListener infoWindowCloseListener;
    GoogleMap.OnInfoWindowCloseListener googleInfoWindowCloseListener;
    private void dispatchInfoWindowClose(Marker marker) {
        GoogleMap.OnInfoWindowCloseListener listener = infoWindowCloseListener;
        if (listener != null) {
            listener.onInfoWindowClose(marker);
        }
    }

    /**
     * Turns a Floor into its z-index and routes it through floorSelectedListener, so replacing
     * that field changes what floor-selector picks do.
     */
    FloorSelectorManagerListener floorSelectorManagerListener = new FloorSelectorManagerListener() {
        @Override
        public void onFloorSelected(Floor newFloor) {
            OnFloorSelectedListener listener = floorSelectedListener;
            if (listener != null) {
                listener.onFloorSelected(newFloor.getZIndex());
            }
        }
    };

    GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener;
    GoogleMap.OnCameraMoveListener cameraMoveListener;
    GoogleMap.OnCameraMoveCanceledListener cameraMoveCanceledListener;
    GoogleMap.OnCameraIdleListener cameraIdleListener;

    /**
     * Each call creates new adapter instances and overwrites the earlier ones.
     */
    public final void addListeners() {
        googleMapClickListener = latLng -> handleMapClick(latLng);

        googleMapLongClickListener = latLng -> dispatchMapLongClick(latLng);

        googleMarkerClickListener = marker -> handleMarkerClick(marker);

        // Each drag callback reads markerDragListener when it fires, so the app can set that field
        // after addListeners has run.
        googleMarkerDragListener = new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                GoogleMap.OnMarkerDragListener listener = markerDragListener;
                if (listener != null) {
                    listener.onMarkerDrag(marker);
                }
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                GoogleMap.OnMarkerDragListener listener = markerDragListener;
                if (listener != null) {
                    listener.onMarkerDragEnd(marker);
                }
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                GoogleMap.OnMarkerDragListener listener = markerDragListener;
                if (listener != null) {
                    listener.onMarkerDragStart(marker);
                }
            }
        };
        googleInfoWindowClickListener = marker -> dispatchInfoWindowClick(marker);
        googleInfoWindowLongClickListener = marker -> dispatchInfoWindowLongClick(marker);
        googleInfoWindowCloseListener = marker -> dispatchInfoWindowClose(marker);

        // Camera event types: 0 = move started, 1 = move, 2 = move canceled, 3 = idle
        cameraMoveStartedListener = i -> {
            // Only move-started has a value to pass, the reason i; the other camera events pass 0.
            // mapCallbacks is always updated before any app listener runs.
            mapCallbacks.updateFromCameraEvent(0, i);

            List<GoogleMap.OnCameraMoveStartedListener> moveStartedListeners = cameraMoveStartedListeners;
            if (moveStartedListeners != null) {
                for (GoogleMap.OnCameraMoveStartedListener listener : moveStartedListeners) {
                    if (listener != null) {
                        listener.onCameraMoveStarted(i);
                    }
                }
            }
        };

        cameraMoveListener = () -> {
            mapCallbacks.updateFromCameraEvent(1, 0);

            List<GoogleMap.OnCameraMoveListener> moveListeners = cameraMoveListeners;
            if (moveListeners != null) {
                for (GoogleMap.OnCameraMoveListener listener : moveListeners) {
                    if (listener != null) {
                        listener.onCameraMove();
                    }
                }
            }
        };

        cameraMoveCanceledListener = () -> {
            mapCallbacks.updateFromCameraEvent(2, 0);

            List<GoogleMap.OnCameraMoveCanceledListener> moveCanceledListeners = cameraMoveCanceledListeners;
            if (moveCanceledListeners != null) {
                for (GoogleMap.OnCameraMoveCanceledListener listener : moveCanceledListeners) {
                    if (listener != null) {
                        listener.onCameraMoveCanceled();
                    }
                }
            }
        };

        cameraIdleListener = () -> {
            mapCallbacks.updateFromCameraEvent(3, 0);

            List<GoogleMap.OnCameraIdleListener> idleListeners = cameraIdleListeners;
            if (idleListeners != null) {
                for (GoogleMap.OnCameraIdleListener listener : idleListeners) {
                    if (listener != null) {
                        listener.onCameraIdle();
                    }
                }
            }
        };
    }

    /**
     * App drag listener that the googleMarkerDragListener adapter forwards to.
     */
    GoogleMap.OnMarkerDragListener markerDragListener;

    public final void addFloorUpdateListener(OnFloorUpdateListener floorUpdateListener) {
        Utils.addIfAbsent(floorUpdateListeners, floorUpdateListener);
    }

    /**
     * Returns false only for a non-cluster location the user cannot select, which leaves a marker
     * click unconsumed. Every other path returns true.
     */
    private boolean handleLocationSelection(MPLocation mpLocation, boolean markerClick) {
        boolean isCluster = mpLocation instanceof MPLocationCluster;
        boolean isLocationSelectable = selectionCallbacks.isLocationUserSelectable(mpLocation);
        if (!isCluster && !isLocationSelectable) {
            return false;
        }

        if (mpLocation != null) {
            LogEntry logEntry = LogEntry.create(LogDomain.MAP, Event.MAP_CLICKED);
            logEntry.addParameter("location_type", mpLocation.getType());
            LogManager.getInstance().addEntry(logEntry);
        }

        // If the marker that was clicked is not visible, then ignore it
        if (markerClick && mpLocation != null && mpLocation.locationView != null && mpLocation.locationView.opacity == 0) {
            return true;
        }

        // Example: a cluster is selected with zoom level 22 and no zoom-to-fit; any other location
        // gets 0 and uses the map attribute zoomToFitOnSelect.
        float zoomLevel = isCluster ? 22.0f : 0;
        boolean zoomToFit = !isCluster && stateCallbacks.getMapAttributes().zoomToFitOnSelect;
        selectionCallbacks.selectLocation(
                mpLocation,
                true,
                false,
                zoomToFit,
                zoomLevel,
                0,
                null,
                true);

        return true;
    }

    /**
     * Posts only when a listener is set and a context exists. Inside the task the field is read
     * again, so a listener cleared in the meantime is skipped. Clearing it after the call makes it
     * fire at most once.
     */
    public final void dispatchLoadingDataReady(MIError miError) {
        if (loadingDataReadyListener != null && stateCallbacks.getContext() != null) {
            ThreadManager.postCustom(() -> {
                OnLoadingDataReadyListener listener = loadingDataReadyListener;
                if (listener != null) {
                    listener.onLoadingDataReady(miError);
                    loadingDataReadyListener = null;
                }
            });
        }
    }
}
