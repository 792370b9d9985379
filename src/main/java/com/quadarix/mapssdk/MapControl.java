package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.TileOverlay;
import com.quadarix.livesdk.MPLiveTopic;
import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.QuadaRixException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MapControl {

    @Deprecated
    public static final int TILE_CACHESCHEME_NONE = 0;
    @Deprecated
    public static final int TILE_CACHESCHEME_OFFLINE = 3;
    @Deprecated
    public static final int TILE_CACHESCHEME_PERSISTENT = 2;
    @Deprecated
    public static final int TILE_CACHESCHEME_TEMPORARY = 1;
    @Deprecated
    public static final int TILE_SIZE_X1 = 256;
    @Deprecated
    public static final int TILE_SIZE_X2 = 512;

    static final String logTag;

    static {
        NativeLibraryLoader.loadLibrary("micommon");
        logTag = "MapControl";
    }

    /**
     * Throws only in developer mode. In other modes the caller must report the failure itself.
     */
    private static void reportNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            String msg = " ERROR: Must be called AFTER calling QuadaRix.initialize()";
            dbglog.LogE(logTag, "MapControl.init() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called");
            throw new QuadaRixException(dbglog.GENERAL_TAG + logTag + msg);
        }
    }

    /**
     * Always throws, unlike reportNotInitialized.
     */
    private static void throwNotInitialized() {
        String msg = "ERROR: Must be called AFTER calling QuadaRix.initialize()";
        throw new QuadaRixException(dbglog.GENERAL_TAG + logTag + " " + msg);
    }

    private WeakReference<Context> contextRef;
    private long creationTime;
    private QuadaRix quadaRix;
    MapEventDispatcher mapListeners;
    DataStoreHolder displayRuleHolder;
    LocationFocusController selectionManager;
    MapPositionState mapState;
    MapControlState mapAttributes;
    MapLocationRenderer controller;
    private LiveLocationManager liveDataManager;

    final SelectionCallbacks selectionCallbacks = new SelectionCallbacks() {
        @Override
        public void deselectLocation() {
            selectionManager.clearLocationAndRefresh();
        }

        @Override
        public FloorSelectorController getFloorSelectorManager() {
            return selectionManager.buildingTracker;
        }

        @Override
        public OnVenueFoundAtCameraTargetListener getOnVenueFoundListener() {
            return selectionManager.venueFoundListener;
        }

        @Override
        public Polygon getSelectedPOIAreaPolygon() {
            return selectionManager.polygon;
        }

        @Override
        public boolean isLocationUserSelectable(MPLocation location) {
            LocationFocusController focusController = selectionManager;
            if (location != null) {
                LocationView locationView = location.locationView;
                LocationDisplayRule displayRule;
                if (locationView != null) {
                    displayRule = locationView.displayRule;
                } else {
                    displayRule = null;
                }
                if (displayRule == null) {
                    displayRule = focusController.stateCallbacks.getDisplayRuleManager().getRuleByName(location.getType());
                }
                if (displayRule != null) {
                    return displayRule.isVisibleAtZoom(focusController.stateCallbacks.getMapState().mapState.getZoom());
                }
            }
            return false;
        }

        @Override
        public void selectLocation(MPLocation location, boolean useConfiguredClickedPoiHighlight,
                                   boolean clearRouteOnSelect, boolean useConfiguredShowInfoWindow,
                                   float highlightAreaZoomLevel, int dialogType,
                                   GoogleMap.CancelableCallback animationCallback,
                                   boolean highlightWhenSelected) {
            selectionManager.selectLocation(location, useConfiguredClickedPoiHighlight, clearRouteOnSelect,
                    useConfiguredShowInfoWindow, highlightAreaZoomLevel, dialogType, animationCallback,
                    highlightWhenSelected);
        }

        @Override
        public void updateSelectedPOI(int floorIndex) {
            selectionManager.updatePolygonForFloor(floorIndex);
        }
    };

    private final MapCallbacks mapCallbacks = new MapCallbacks() {
        @Override
        public void animateCamera(CameraUpdate cu) {
            controller.stateCallbacks.getMapState().mapState.map.animateCamera(cu);
        }

        @Override
        public boolean canUpdateMarkersOnTheMap() {
            return MapControlState.isUpdatableState(controller.getState());
        }

        // Runs the setup that needs synchronized data. A non-null error only moves the renderer to
        // state 3 (STATE_DATA_SYNC_FAILED), which init() accepts again, so a failed sync can be
        // retried. After onDestroy has set destroyed, nothing below runs.
        @Override
        public void doInitialMapControllerSetup(MIError error) {
            MapLocationRenderer renderer = controller;
            if (error != null) {
                // State 3 is STATE_DATA_SYNC_FAILED.
                renderer.setState(3);
                return;
            }
            MapPositionState positionState = renderer.stateCallbacks.getMapState();
            if (!positionState.destroyed) {
                PositionListener positionListener =
                        new PositionListener(renderer, positionState);
                QuadaRix indoors = QuadaRix.getCurrentInstance();
                if (indoors.positionListeners == null) {
                    indoors.positionListeners = new ArrayList<>();
                }
                // Removing before adding leaves a single registration when an equal handler is
                // already listed, so running setup again does not deliver each position update
                // twice.
                indoors.positionListeners.remove(positionListener);
                indoors.positionListeners.add(positionListener);
                indoors.updatePositionListeners(true);

                // Branding is shown unless the solution is white-labelled
                Solution solution = QuadaRix.getCurrentInstance().getSolution();
                // A missing Solution counts as not white-labelled, so branding stays on until a
                // Solution says otherwise.
                boolean brandingEnabled = solution == null || !solution.mWhitelabel;
                renderer.stateCallbacks.getMapAttributes().brandingEnabled = brandingEnabled;
                renderer.updateWatermark();
                renderer.showFloorSelectorIfNeeded();

                // Apply the app settings unless the app has overridden them
                ViewportState clusteringSettings = renderer.viewportState;
                AppConfig appConfig = QuadaRix.getAppConfig();
                if (appConfig == null) {
                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogW(ViewportState.TAG, "AppConfig data not available yet. Will use default values.");
                    }
                } else {
                    HashMap<String, String> appSettings = appConfig.getAppSettings();
                    if (appSettings == null) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogW(ViewportState.TAG, "AppConfig settings not available");
                        }
                    } else {
                        // Boolean.parseBoolean returns true only for "true" in any letter case.
                        // "1", "yes" or an empty value all give false, and that false still
                        // replaces the default.
                        String poiGrouping = appSettings.get("poiGrouping");
                        Boolean hideOnOverlap = null;
                        if (poiGrouping != null) {
                            Boolean grouping;
                            try {
                                grouping = Boolean.parseBoolean(poiGrouping);
                            } catch (Exception e) {
                                if (dbglog.isDeveloperMode()) {
                                    dbglog.LogE(ViewportState.TAG, "Error while parsing the value of poiGrouping: ".concat(poiGrouping));
                                }
                                grouping = null;
                            }
                            // App settings never replace a value set through
                            // setLocationClusteringEnabled, which sets clusteringOverridden. The
                            // public setter always wins, whichever is called first.
                            if (grouping != null && !clusteringSettings.clusteringOverridden) {
                                clusteringSettings.clusteringEnabled = grouping;
                            }
                        }
                        String poiHideOnOverlap = appSettings.get("poiHideOnOverlap");
                        if (poiHideOnOverlap != null) {
                            try {
                                hideOnOverlap = Boolean.parseBoolean(poiHideOnOverlap);
                            } catch (Exception e) {
                                if (dbglog.isDeveloperMode()) {
                                    dbglog.LogE(ViewportState.TAG, "Error while parsing the value of poiHideOnOverlap: ".concat(poiHideOnOverlap));
                                }
                            }
                            // Same rule as poiGrouping: setLocationHideOnIconOverlapEnabled sets
                            // hideOnOverlapOverridden, and its value is kept over the app setting.
                            if (hideOnOverlap != null && !clusteringSettings.hideOnOverlapOverridden) {
                                clusteringSettings.hideOnOverlap = hideOnOverlap;
                            }
                        }
                    }
                }
                // initClustering runs only after the app settings and override flags have been
                // merged, so it starts with the final clusteringEnabled and hideOnOverlap values.
                renderer.loadSolution();

                VenueCollection venues = QuadaRix.getVenues();
                if (venues != null && venues.getDefaultVenue() != null) {
                    // Only a present default venue is copied. Otherwise TileManager keeps whatever
                    // defaultVenue it already held.
                    TileManager.getInstance().venue = venues.getDefaultVenue();
                }
            }
        }

        @Override
        public void getCurrentVenueAtCameraTarget(OnVenueFoundAtCameraTargetListener listener) {
            controller.notifyVenueAtCameraTarget(listener);
        }

        @Override
        public List<MPLocation> getCurrentVisibleLocations() {
            return controller.visibleLocations;
        }

        @Override
        public MPLocation getLocation(Marker marker) {
            return controller.findLocationForMarker(marker);
        }

        @Override
        public SparseArray<MPLocation> getLocationsInView() {
            return controller.locationsById;
        }

        @Override
        public CameraPosition getMapCameraCurrentPosition() {
            // This getter has side effects. It clears cameraUpdatePending and caches the returned
            // position on the renderer.
            MapLocationRenderer renderer = controller;
            renderer.cameraUpdatePending = false;
            return renderer.cameraPosition = renderer.stateCallbacks.getMapState().mapState.map.getCameraPosition();
        }

        @Override
        public GoogleMap.OnMarkerClickListener getMarkerClickListener(String id) {
            return controller.markerClickListeners.get(id);
        }

        @Override
        public View getView() {
            return controller.mapView;
        }

        @Override
        public boolean refreshMap(int flags) {
            return controller.requestUpdate(flags);
        }

        @Override
        public void updateFromCameraEvent(int zoom, int gestureFlags) {
            controller.onZoomChanged(zoom, gestureFlags);
        }

        @Override
        public void updateMap(boolean visible) {
            // When not visible, only the position indicator and overlays are refreshed. Info
            // window, markers and locations are left as they are.
            if (visible) {
                controller.updateSelectedInfoWindow();
                MapLocationRenderer.resetLocationStates();
                controller.updateLocations(null, 4, null);
                controller.refresh();
            }
            controller.requestPositionUpdate();
            controller.refreshVenueOverlay();
        }

        @Override
        public void updateVisibilityOfSelection() {
            controller.updateSelectedInfoWindow();
        }
    };

    private final StateCallbacks stateCallbacks = new StateCallbacks() {
        @Override
        public Context getContext() {
            return MapControl.this.getContext();
        }

        @Override
        public long getCreationTime() {
            return MapControl.getCreationTime(MapControl.this);
        }

        @Override
        public DisplayRuleManager2 getDisplayRuleManager() {
            return displayRuleHolder.dataStore;
        }

        @Override
        public FloorSelectorInterface getFloorSelector() {
            return selectionManager.buildingTracker.floorSelector;
        }

        @Override
        public MapControlState getMapAttributes() {
            return mapAttributes;
        }

        @Override
        public MapPositionState getMapState() {
            return mapState;
        }

        @Override
        public List<MPLocation> getSearchResults() {
            return MapControl.this.getSearchResults();
        }

        @Override
        public boolean isFloorSelectorEnabled() {
            return MapControl.this.isFloorSelectorEnabled();
        }
    };

    private final ListenerCallbacks listenerCallbacks = new ListenerCallbacks() {
        @Override
        public void addOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            Utils.addIfNotPresent(mapListeners.cameraIdleListeners, listener);
        }

        @Override
        public OnFloorSelectedListener getOnFloorSelectedListener() {
            return mapListeners.floorSelectedListener;
        }

        @Override
        public OnLocationSelectedListener getOnLocationSelectedListener() {
            return mapListeners.locationSelectedListener;
        }

        @Override
        public void invokeLoadingDataReadyCallback(MIError error) {
            mapListeners.dispatchLoadingDataReady(error);
        }

        @Override
        public void removeOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            mapListeners.cameraIdleListeners.remove(listener);
        }

        @Override
        public void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap onWillUpdateLocationsOnMap) {
            LocationUpdateNotifier.getInstance().listener = onWillUpdateLocationsOnMap;
        }

        @Override
        public void setupGoogleMapEventListeners() {
            mapListeners.addListeners();
        }
    };

    /**
     * Constructor for instantiating a MapControl object.
     *
     * @param context The Context.
     */
    public MapControl(Context context) {
        // If the check fails without throwing, construction stops here and every collaborator
        // field stays null.
        if (!Preconditions.checkInitializedOrNotify(() -> throwNotInitialized())) {
            return;
        }
        Preconditions.checkMainThread();

        // Only a weak reference is kept. getContext() may return null once the Context is
        // collected, and always returns null after onDestroy.
        contextRef = new WeakReference<>(context);
        mapState = new MapPositionState(this);
        mapAttributes = new MapControlState(this);

        this.quadaRix = QuadaRix.getCurrentInstance();

        // The anonymous callbacks read these fields when they are called, not when they are
        // created, so they depend on the assignments below having completed.
        mapListeners = new MapEventDispatcher(stateCallbacks, mapCallbacks, selectionCallbacks);

        displayRuleHolder = new DataStoreHolder();
        selectionManager = new LocationFocusController(stateCallbacks, mapCallbacks, listenerCallbacks);
        controller = new MapLocationRenderer(stateCallbacks, listenerCallbacks, selectionCallbacks);

        // Wall-clock milliseconds. onPause measures marker age relative to this value.
        creationTime = System.currentTimeMillis();

        QuadaRix quadaRix = this.quadaRix;
        // The list is null while no MapControl is registered, and onDestroy sets it back to null
        // after the last one is removed.
        if (quadaRix.mapControls == null) {
            quadaRix.mapControls = new ArrayList<>();
        }
        if (!quadaRix.mapControls.add(this)) {
            String msg = "ERROR: This instance has already been registered, it will not be initialized";
            throw new QuadaRixException(msg);
        }
    }

    public static long getCreationTime(MapControl control) {
        return control.creationTime;
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * Callback for the QuadaRix class, do not call it!
     */
    public static void onApiKeyChanged(String newApiKey, String oldApiKey) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "onQuadaRixAPIKeyChanged() - " + oldApiKey + " -> " + newApiKey);
        }
    }

    /**
     * Callback for the QuadaRix class, do not call it!
     */
    public static void onLanguageChanged(String newLang, String oldLang) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "onQuadaRixLanguageChanged() - " + oldLang + " -> " + newLang);
        }
    }

    /**
     * Callback for the QuadaRix class, do not call it!
     */
    public static void onStateChanged(int state, int previousState) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "onQuadaRixStateChanged() - " + QuadaRixState.getStateName(previousState) + " -> " + QuadaRixState.getStateName(state));
        }
    }

    /**
     * Returns the currently displayed search results.
     *
     * @return The list of displayed locations.
     */
    public List<MPLocation> getSearchResults() {
        return mapState.locations;
    }

    /**
     * This method adds the provided listener to this map object.
     *
     * @param listener The OnCameraIdleListener
     */
    public void addOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        // A listener that is already present is not added a second time.
        Utils.addIfNotPresent(mapListeners.cameraIdleListeners, listener);
    }

    /**
     * This method registers the provided listener to this map object.
     * It will be called every time the camera move is canceled
     *
     * @param listener The OnCameraMoveCanceledListener
     */
    public void addOnCameraMoveCanceledListener(GoogleMap.OnCameraMoveCanceledListener listener) {
        Utils.addIfNotPresent(mapListeners.cameraMoveCanceledListeners, listener);
    }

    /**
     * This method registers the provided listener to this map object.
     * It will be called every time there is an update to the current camera position
     *
     * @param listener The OnCameraMoveListener
     */
    public void addOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
        Utils.addIfNotPresent(mapListeners.cameraMoveListeners, listener);
    }

    /**
     * This method adds the provided listener to this map object.
     * It will be called whenever the camera starts moving
     *
     * @param listener The OnCameraMoveStartedListener
     */
    public void addOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        Utils.addIfNotPresent(mapListeners.cameraMoveStartedListeners, listener);
    }

    public void removeOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        mapListeners.cameraIdleListeners.remove(listener);
    }

    public void removeOnCameraMoveCanceledListener(GoogleMap.OnCameraMoveCanceledListener listener) {
        mapListeners.cameraMoveCanceledListeners.remove(listener);
    }

    public void removeOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
        mapListeners.cameraMoveListeners.remove(listener);
    }

    public void removeOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        mapListeners.cameraMoveStartedListeners.remove(listener);
    }

    /**
     * <p>Sets the outline stroke color of building polygons that are highlighted during floor selection.
     * This can be called at any time.</p>
     *
     * @param color The color in which to draw the outline.
     */
    public void setBuildingOutlineStrokeColor(int color) {
        MapControlState attributes = this.mapAttributes;
        MapLocationRenderer renderer = attributes.mapControl.controller;
        // A new color invalidates the cached outlines
        if (color != renderer.buildingOutlineColor && !renderer.outlineCache.isEmpty()) {
            attributes.mapControl.controller.outlineCache.clear();
            attributes.mapControl.controller.lastFloorIndex = Integer.MAX_VALUE;
        }
        attributes.mapControl.controller.buildingOutlineColor = color;
    }

    /**
     * <p>Sets the zoom level at which the building outlines should be displayed.</p>
     */
    public void setBuildingOutlineShowingZoomLevel(int zoomLevel) {
        controller.polygonMinZoom = zoomLevel;
    }

    /**
     * Sets the padding for this MapControl. The value is expressed in pixels.
     *
     * @param start The starting padding, in pixels.
     * @param top The top padding, in pixels.
     * @param end The ending padding, in pixels.
     * @param bottom The bottom padding, in pixels.
     */
    public void setMapPadding(int start, int top, int end, int bottom) {
        mapAttributes.padding = new MapPadding(start, top, end, bottom);
    }

    public int getMapViewPaddingTop() {
        return mapAttributes.padding.top;
    }

    public int getMapViewPaddingStart() {
        return mapAttributes.padding.start;
    }

    public int getMapViewPaddingEnd() {
        return mapAttributes.padding.end;
    }

    public int getMapViewPaddingBottom() {
        return mapAttributes.padding.bottom;
    }

    /**
     * <p>Sets the style of the MapControl.</p>
     *
     * @param mapStyle The MapStyle to use for rendering the map.
     */
    public void setMapStyle(MapStyle mapStyle) {
        // Both the SDK and this MapControl must be initialized (state above 0). Otherwise the
        // style is ignored and not remembered.
        if (Preconditions.checkInitialized() && isInitialized()) {
            TileManager.getInstance().setMapStyle(mapStyle);
        }
    }

    /**
     * <p>The MapStyle used on this MapControl</p>
     *
     * @return The MapStyle used.
     */
    public MapStyle getMapStyle() {
        return TileManager.getInstance().mapStyle;
    }

    /**
     * <p>The list of available MapStyles, specified by the current loaded Solution</p>
     *
     * @return The MapStyles.
     */
    public List<MapStyle> getMapStyles() {
        return QuadaRix.getMapStyles();
    }

    /**
     * <p>Set the GoogleMap instance to be used with this MapControl</p>
     *
     * @param googleMap The map for this MapControl to use.
     * @param mapView The map view.
     */
    public void setGoogleMap(GoogleMap googleMap, View mapView) {
        Preconditions.checkMainThread();

        // Only the first map is accepted. A later call, or a call after bindToMap, returns with
        // nothing changed.
        if (mapState.mapState.map != null || controller.mapView != null) {
            return;
        }

        if (RoutingProviderImpl.debugMode) {
            RoutingProviderImpl.googleMap = googleMap;
        }

        // Setup the TileManager
        String key = QuadaRix.getAPIKey();
        // A new TileManager replaces any earlier singleton. onDestroy clears it again and resets
        // initialized.
        TileManager tileManager = new TileManager();
        TileManager.instance = tileManager;
        tileManager.map = googleMap;
        tileManager.basePath = key;
        TileManager.initialized = true;

        MapEventDispatcher listeners = this.mapListeners;
        // All GoogleMap callbacks go to the dispatcher's internal listeners. The public setOn...
        // methods of this class only store user listeners in the dispatcher and never touch the
        // GoogleMap.
        googleMap.setOnMapClickListener(listeners.googleMapClickListener);
        googleMap.setOnMapLongClickListener(listeners.googleMapLongClickListener);
        googleMap.setOnMarkerClickListener(listeners.googleMarkerClickListener);
        googleMap.setOnMarkerDragListener(listeners.googleMarkerDragListener);
        googleMap.setOnInfoWindowClickListener(listeners.googleInfoWindowClickListener);
        googleMap.setOnInfoWindowLongClickListener(listeners.googleInfoWindowLongClickListener);
        googleMap.setOnInfoWindowCloseListener(listeners.googleInfoWindowCloseListener);
        googleMap.setOnCameraMoveStartedListener(listeners.cameraMoveStartedListener);
        googleMap.setOnCameraMoveListener(listeners.cameraMoveListener);
        googleMap.setOnCameraMoveCanceledListener(listeners.cameraMoveCanceledListener);
        googleMap.setOnCameraIdleListener(listeners.cameraIdleListener);
        // Google's own indoor floor plans and 3D buildings are switched off on this map.
        googleMap.setIndoorEnabled(false);
        googleMap.setBuildingsEnabled(false);

        mapState.mapState.setMap(googleMap);
        controller.setMapView(mapView);
        controller.onMapReady();
    }

    @Deprecated
    public void bindToMap(GoogleMap googleMap, View mapView) {
        Preconditions.checkMainThread();
        GoogleMapController googleMapState = mapState.mapState;
        if (googleMapState.map == null && controller.mapView == null) {
            if (RoutingProviderImpl.debugMode) {
                RoutingProviderImpl.googleMap = googleMap;
            }
            googleMapState.setMap(googleMap);
            controller.setMapView(mapView);
            controller.onMapReady();
        }
    }

    public void unbindFromMap() {
        // No-op.
    }

    /**
     * <p>Use this method to remove any MPLocations from the map.</p>
     */
    public void clearMap() {
        MapLocationRenderer renderer = this.controller;
        Preconditions.checkMainThread();
        // This does nothing without a live Context or before QuadaRix is ready. Deselecting
        // happens before the state moves to 4 (STATE_MAP).
        if (renderer.stateCallbacks.getContext() != null && QuadaRix.isReady()) {
            renderer.selectionCallbacks.deselectLocation();
            renderer.setState(4);
            renderer.updateLocations(null, 16, null);
        }
    }

    /**
     * Displays the search results in the map view.
     * Replaces any previous search results.
     *
     * @param locations List of MPLocation objects to display.
     * @return The result of the renderer's display request.
     */
    public boolean displaySearchResults(List<MPLocation> locations) {
        // The defaults are: invalidate the cache, padding 0, auto clustering on, no camera update,
        // duration 0 and no callbacks.
        return displaySearchResults(locations, true, 0, true, null, 0, null, null);
    }

    public boolean displaySearchResults(List<MPLocation> locations, boolean invalidateCache) {
        return displaySearchResults(locations, invalidateCache, 0, true, null, 0, null, null);
    }

    public boolean displaySearchResults(List<MPLocation> locations, ReadyListener readyListener) {
        return displaySearchResults(locations, true, 0, true, null, 0, null, readyListener);
    }

    public boolean displaySearchResults(List<MPLocation> locations, boolean invalidateCache, int padding) {
        return displaySearchResults(locations, invalidateCache, padding, true, null, 0, null, null);
    }

    public boolean displaySearchResults(List<MPLocation> locations, boolean invalidateCache, int padding, boolean invokeClickListener) {
        return displaySearchResults(locations, invalidateCache, padding, invokeClickListener, null, 0, null, null);
    }

    public boolean displaySearchResults(List<MPLocation> locations, boolean invalidateCache, int padding, ReadyListener readyListener) {
        return displaySearchResults(locations, invalidateCache, padding, true, null, 0, null, readyListener);
    }

    public boolean displaySearchResults(List<MPLocation> locations, boolean invalidateCache, int padding, boolean autoClusteringEnabled, CameraUpdate update, int duration, GoogleMap.CancelableCallback callback) {
        return displaySearchResults(locations, invalidateCache, padding, autoClusteringEnabled, update, duration, callback, null);
    }

    public boolean displaySearchResults(List<MPLocation> locations, boolean invalidateCache, int padding, boolean autoClusteringEnabled, CameraUpdate update, int duration, GoogleMap.CancelableCallback callback, ReadyListener readyListener) {
        return controller.displaySearchResults(locations, invalidateCache, padding, autoClusteringEnabled, update, duration, callback, readyListener);
    }

    /**
     * <p>Returns the count of the current displayed search results on the map.</p>
     *
     * @return Integer representing the number of results currently displayed on the map.
     */
    public int getSearchResultCount() {
        // A null list counts as zero results.
        List<MPLocation> locations = mapState.locations;
        return locations != null ? locations.size() : 0;
    }

    /**
     * Resets the LocationDisplayRule of the given location to the default one
     *
     * @param location The Location to reset.
     */
    public void resetDisplayRule(final MPLocation location) {
        if (location == null) {
            return;
        }

        // After removal the location has no per-location rule name left. The change is made under
        // the store's write lock.
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.lock.writeLock().lock();
        try {
            dataStore.locationRules.remove(Integer.valueOf(location.numericId));
        } finally {
            dataStore.lock.writeLock().unlock();
        }
    }

    /**
     * Resets the LocationDisplayRules to default for the given locations
     *
     * @param locations The List of Locations to reset.
     */
    public void resetDisplayRule(final List<MPLocation> locations) {
        // A null or empty list returns before the lock is taken, and null entries are skipped.
        if (locations == null || locations.isEmpty()) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.lock.writeLock().lock();
        try {
            int size = locations.size();
            while (--size >= 0) {
                MPLocation location = locations.get(size);
                if (location != null) {
                    dataStore.locationRules.remove(Integer.valueOf(location.numericId));
                }
            }
        } finally {
            dataStore.lock.writeLock().unlock();
        }
    }

    /**
     * Assigns the display rule with the given name to the location.
     */
    public void setDisplayRule(final String displayRuleName, final MPLocation location) {
        // The name must already exist in the rule store. An unknown name changes nothing and is
        // only logged in developer mode.
        if (displayRuleName == null || displayRuleName.isEmpty() || location == null) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.lock.writeLock().lock();
        try {
            if (dataStore.store.getDisplayRule(displayRuleName) == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(DisplayRuleManager2.TAG, "setDisplayRule: can't find display rule with this name: ".concat(displayRuleName));
                }
            } else {
                dataStore.locationRules.put(location.numericId, displayRuleName);
            }
        } finally {
            dataStore.lock.writeLock().unlock();
        }
    }

    public void setDisplayRule(final LocationDisplayRule displayRule, final MPLocation location) {
        if (displayRule == null || location == null) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.assignRuleToLocation(displayRule, location);
    }

    /**
     * Assigns the display rule with the given name to the locations.
     */
    public void setDisplayRule(final String displayRuleName, final List<MPLocation> locations) {
        if (displayRuleName == null || displayRuleName.isEmpty() || locations == null || locations.isEmpty()) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.lock.writeLock().lock();
        try {
            // The name is looked up once, and then every non-null location gets it under the same
            // lock.
            if (dataStore.store.getDisplayRule(displayRuleName) == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(DisplayRuleManager2.TAG, "setDisplayRule: can't find display rule with this name: ".concat(displayRuleName));
                }
            } else {
                int size = locations.size();
                while (--size >= 0) {
                    MPLocation location = locations.get(size);
                    if (location != null) {
                        dataStore.locationRules.put(location.numericId, displayRuleName);
                    }
                }
            }
        } finally {
            dataStore.lock.writeLock().unlock();
        }
    }

    public void setDisplayRule(final LocationDisplayRule displayRule, final List<MPLocation> locations) {
        if (displayRule == null || locations == null || locations.isEmpty()) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        // The assignments and the rule registration happen under one write lock, so code taking
        // the same lock sees either both or neither.
        dataStore.lock.writeLock().lock();
        try {
            String name = displayRule.getName();
            int size = locations.size();
            while (--size >= 0) {
                MPLocation location = locations.get(size);
                if (location != null) {
                    dataStore.locationRules.put(location.numericId, name);
                }
            }
            dataStore.store.addRule(displayRule);
        } finally {
            dataStore.lock.writeLock().unlock();
        }
    }

    /**
     * <p>Returns the current default display rule</p>
     *
     * @return LocationDisplayRule object
     */
    public LocationDisplayRule getDefaultDisplayRule() {
        return displayRuleHolder.dataStore.getDefaultRule();
    }

    /**
     * <p>Use this method to set the Display Rule to use for all MPLocations not specifically assigned
     * a LocationDisplayRule already.</p>
     *
     * @param displayRule to apply to the locations.
     */
    public void setDefaultDisplayRule(LocationDisplayRule displayRule) {
        // Unlike the other setters, null is accepted here and stored as the default rule.
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.lock.writeLock().lock();
        try {
            dataStore.store.defaultRule = displayRule;
        } finally {
            dataStore.lock.writeLock().unlock();
        }
    }

    /**
     * <p>Adds a LocationDisplayRule to the map.</p>
     *
     * @param displayRule LocationDisplayRule object
     */
    public void addDisplayRule(LocationDisplayRule displayRule) {
        if (displayRule == null) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.addRule(displayRule);
    }

    /**
     * @param displayRule LocationDisplayRule object
     * @param listener an implementation of the OnResultReadyListener.
     */
    public void addDisplayRule(LocationDisplayRule displayRule, OnResultReadyListener listener) {
        // The listener is called synchronously with null right after the rule is added. It is not
        // called at all when displayRule is null.
        if (displayRule == null) { return; }
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        dataStore.addRule(displayRule);
        if (listener != null) {
            listener.onResultReady(null);
        }
    }

    /**
     * <p>Adds a list of LocationDisplayRules to the map.</p>
     *
     * @param displayRules a list of LocationDisplayRule objects.
     */
    public void addDisplayRules(List<LocationDisplayRule> displayRules) {
        if (displayRules == null || displayRules.isEmpty()) { return; }
        addDisplayRules(displayRules, null);
    }


    /**
     * @param displayRules a list of LocationDisplayRule objects.
     * @param listener an implementation of the OnResultReadyListener.
     */
    public void addDisplayRules(List<LocationDisplayRule> displayRules, OnResultReadyListener listener) {
        if (displayRules == null || displayRules.isEmpty()) { return; }

        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;

        // Names are checked only outside release, and only against rules already in the store. Two
        // rules with the same name inside displayRules are not compared with each other.
        if (dbglog.isDeveloperMode()) {
            // List of names that ALREADY EXIST
            final ArrayList<String> candidateList = new ArrayList<>();

            for (final LocationDisplayRule rule : displayRules) {
                final String name = rule.getName();
                if (dataStore.getRuleByName(name) != null) {
                    candidateList.add(name);
                }
            }

            if (!candidateList.isEmpty()) {
                final StringBuilder message = new StringBuilder();
                for (final String ruleName : candidateList) {
                    message.append(ruleName).append(',');
                }
                // The message lists every clashing name with a trailing comma. For new rules "a"
                // and "b", where "b" already exists, it ends with "-> b,". Nothing is added when
                // this throws.
                throw new IllegalArgumentException(logTag + " Error: one or more of the given display rules are using names already used by other(s) -> " + message.toString());
            }
        }

        dataStore.addRules(displayRules);

        if (listener != null) {
            listener.onResultReady(null);
        }
    }

    /**
     * Returns the display rule used for the given location.
     *
     * @param location MPLocation to look up.
     * @return LocationDisplayRule for the Location.
     */
    public LocationDisplayRule getDisplayRule(MPLocation location) {
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        return dataStore.getRuleForLocation(location);
    }

    /**
     * Returns the display rules used for the given locations.
     *
     * @return Map of rule assignments for the given locations
     */
    public HashMap<String, LocationDisplayRule> getDisplayRulesForLocations(List<MPLocation> locations) {
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        return dataStore.getRulesForLocations(locations);
    }

    /**
     * @return List of LocationDisplayRules
     */
    public List<LocationDisplayRule> getDisplayRules() {
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        return dataStore.getAllDisplayRules();
    }

    /**
     * @return The LocationDisplayRule with the given name
     */
    public LocationDisplayRule getDisplayRule(final String displayRuleName) {
        final DisplayRuleManager2 dataStore = displayRuleHolder.dataStore;
        return dataStore.getRuleByName(displayRuleName);
    }

    public void setDisplayRuleDefaultLabelMaxCharLength(int maxChars) {
        // Values rejected by setGlobalDisplayRank return without requesting an update.
        if (!DisplayRuleManager2.setGlobalDisplayRank(maxChars)) {
            return;
        }
        controller.requestUpdate(512);
    }

    public void setDisplayRuleDefaultIconSize(int iconSize) {
        if (!DisplayRuleManager2.setIconUniformSizeInDp(iconSize)) {
            return;
        }
        controller.requestUpdate(1024);
    }

    /**
     * <p>Sets the text size used for the map labels.</p>
     *
     * @param size - the text size
     */
    public void setMapLabelTextSize(int size) {
        MarkerIconFactory.setCacheSize(size);
    }

    /**
     * @return {@code true} if the MapControl has left its not-initialized state.
     */
    public boolean isInitialized() {
        // Any state above 0 counts, so STATE_DATA_NOT_SYNCHRONIZED (1) already reports true.
        return controller.getState() > 0;
    }

    /**
     * Initializes the MapControl with the currently loaded solution.
     * Should be called after setting the GoogleMap.
     *
     * @param loadingDataReadyListener will be invoked when the MapControl is available for use, or with the error
     *                                 if the initialization could not be done
     */
    public void init(OnLoadingDataReadyListener loadingDataReadyListener) {
        // The listener is stored before any check so every failure path can report to it. Both
        // early failure paths clear it after one call, so a rejected init notifies it only once.
        mapListeners.loadingDataReadyListener = loadingDataReadyListener;

        // The callback given here throws QuadaRixException only in developer mode. Otherwise
        // init reports error 20 to the listener and stops.
        if (!Preconditions.checkInitializedOrNotify(() -> reportNotInitialized())) {
            // Notify the listener
            OnLoadingDataReadyListener listener = mapListeners.loadingDataReadyListener;
            if (listener != null) {
                listener.onLoadingDataReady(new MIError(20, "MapControl.init() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called"));
                mapListeners.loadingDataReadyListener = null;
            }
            return;
        }

        Preconditions.checkMainThread();

        // The state names used here are those listed in the switch below. Any state other than 0,
        // 1 or 3 ends init with error 20 to the listener. A MapControl that is synchronizing (2)
        // or already in a ready state (4 to 7) is not set up twice.
        final int state = controller.getState();
        // Only allowed when not initialized (0), not synchronized (1) or after a failed sync (3)
        if (state != 0 && state != 1 && state != 3) {
            if (dbglog.isDeveloperMode()) {
                String stateName = "";
                if (dbglog.isDeveloperMode()) {
                    switch (state) {
                        case 0:
                            stateName = "STATE_NOT_INITIALIZED";
                            break;
                        case 1:
                            stateName = "STATE_DATA_NOT_SYNCHRONIZED";
                            break;
                        case 2:
                            stateName = "STATE_DATA_SYNCHRONIZING";
                            break;
                        case 3:
                            stateName = "STATE_DATA_SYNC_FAILED";
                            break;
                        case 4:
                            stateName = "STATE_MAP";
                            break;
                        case 5:
                            stateName = "STATE_NAVIGATION";
                            break;
                        case 6:
                            stateName = "STATE_SEARCH";
                            break;
                        case 7:
                            stateName = "STATE_RENDER_ROUTE";
                            break;
                        default:
                            break;
                    }
                }
                dbglog.LogE(logTag, " MapControl.init() was called while in an invalid state: ".concat(stateName));
            }
            // Notify the listener
            OnLoadingDataReadyListener listener = mapListeners.loadingDataReadyListener;
            if (listener != null) {
                listener.onLoadingDataReady(new MIError(20, "MapControl.init() was called while in an invalid state"));
                mapListeners.loadingDataReadyListener = null;
            }
            return;
        }

        final QuadaRix quadaRix = QuadaRix.getInstance();
        // Remove-then-add keeps one registration of this renderer's listener across repeated init
        // calls. The list is created lazily because onDestroy sets it to null once it is empty.
        LocationsUpdatedListener locationsUpdatedListener = controller.locationsListener;
        if (quadaRix.locationsListeners == null) {
            quadaRix.locationsListeners = new ArrayList<>(2);
        }
        quadaRix.locationsListeners.remove(locationsUpdatedListener);
        quadaRix.locationsListeners.add(locationsUpdatedListener);

        // There are three outcomes. If nothing is synchronizing and no sync was ever requested, a
        // sync is started (state 2) and init returns. If a sync or initialization is in progress,
        // the state becomes 2 and syncDataReadyListener waits for it. If a sync was requested
        // earlier and has finished, there is no wait. The last two cases both fall through to the
        // setup below.
        final boolean syncRequested = QuadaRix.hasSynchronizeContentBeenCalled();
        final boolean callbackLater = QuadaRix.isSynchronizingContent() || QuadaRix.isInitializing();
        if (!callbackLater && !syncRequested) {
            // A new sync is requested only when QuadaRix is not sync-locked, the Context is
            // still alive and onDestroy has not run. In any other case the listener receives error
            // 20.
            if (!QuadaRix.getInstance().markTerminatingCheck() && getContext() != null && !mapState.destroyed) {
                controller.setState(2);
                QuadaRix.getInstance().requestSync(mapListeners.syncDataReadyListener);
                return;
            }
            mapListeners.dispatchLoadingDataReady(new MIError(20));
            return;
        }
        if (callbackLater) {
            controller.setState(2);
            QuadaRix.getInstance().addSyncListener(mapListeners.syncDataReadyListener);
        }
        LogEntry logEntry = LogEntry.create(LogDomain.APP_LIFE_TIME, Event.MAP_INSTANTIATED);
        LogManager.getInstance().addEntry(logEntry);

        // Runs with a null error in both fall-through cases, including while a sync is still in
        // progress.
        mapCallbacks.doInitialMapControllerSetup(null);
    }

    /**
     * @return {@code true} if the MapControl is in one of its ready states.
     */
    public boolean isReady() {
        // The ready states are STATE_MAP, STATE_NAVIGATION, STATE_SEARCH and STATE_RENDER_ROUTE.
        final int state = controller.getState();
        return state == 4
                || state == 5
                || state == 6
                || state == 7;
    }

    /**
     * Releases the map, listeners and resources held by this MapControl.
     */
    public void onDestroy() {
        LogManager.getInstance().finishPackage();

        // Set first because doInitialMapControllerSetup and init both check destroyed. Neither can
        // set the map up again during or after this teardown.
        this.mapState.destroyed = true;

        // Detach all listeners from the map
        MapEventDispatcher listeners = this.mapListeners;
        GoogleMap googleMap = listeners.stateCallbacks.getMapState().mapState.map;
        // The GoogleMap stops calling the dispatcher's internal listeners before those listeners
        // are nulled below.
        if (googleMap != null) {
            googleMap.setOnMapClickListener(null);
            googleMap.setOnMapLongClickListener(null);
            googleMap.setOnMarkerClickListener(null);
            googleMap.setOnMarkerDragListener(null);
            googleMap.setOnInfoWindowClickListener(null);
            googleMap.setOnInfoWindowLongClickListener(null);
            googleMap.setOnInfoWindowCloseListener(null);
            googleMap.setOnCameraMoveStartedListener(null);
            googleMap.setOnCameraMoveListener(null);
            googleMap.setOnCameraMoveCanceledListener(null);
            googleMap.setOnCameraIdleListener(null);
        }
        listeners.loadingDataReadyListener = null;
        listeners.floorSelectedListener = null;
        listeners.mapClickListener = null;
        listeners.mapLongClickListener = null;
        listeners.markerClickListener = null;
        listeners.markerDragListener = null;
        listeners.infoWindowClickListener = null;
        listeners.infoWindowLongClickListener = null;
        listeners.infoWindowCloseListener = null;
        listeners.buildingFoundAtCameraTargetListener = null;
        listeners.googleMapClickListener = null;
        listeners.googleMapLongClickListener = null;
        listeners.googleMarkerClickListener = null;
        listeners.googleMarkerDragListener = null;
        listeners.googleInfoWindowClickListener = null;
        listeners.googleInfoWindowLongClickListener = null;
        listeners.googleInfoWindowCloseListener = null;
        listeners.cameraMoveStartedListener = null;
        listeners.cameraMoveListener = null;
        listeners.cameraMoveCanceledListener = null;
        listeners.cameraIdleListener = null;
        listeners.locationClusterClickListener = null;
        listeners.locationSelectedListener = null;

        // Ensure listener cleanup is done
        QuadaRix indoors = QuadaRix.getCurrentInstance();
        if (indoors != null) {
            OnPositionUpdateListener positionListener = listeners.positionUpdateListener;
            List<OnPositionUpdateListener> positionListeners = indoors.positionListeners;
            if (positionListeners != null) {
                positionListeners.remove(positionListener);
                // An empty list is replaced by null. doInitialMapControllerSetup recreates it on
                // demand, so null and empty both mean no position listeners.
                if (indoors.positionListeners.isEmpty()) {
                    indoors.positionListeners = null;
                }
                PositionProvider positionProvider = indoors.positionProvider;
                if (positionProvider != null) {
                    // The listener is also taken off the active PositionProvider, not only out of
                    // the QuadaRix list.
                    positionProvider.removeOnPositionUpdateListener(positionListener);
                }
            }
        }
        listeners.positionUpdateListener = null;

        MapLocationRenderer renderer = this.controller;
        MapPositionState rendererMapState = renderer.stateCallbacks.getMapState();
        if (rendererMapState.mapState.map != null) {
            // The main-thread check applies only when a map is bound. With no map, this block and
            // the check are both skipped.
            Preconditions.checkMainThread();
            rendererMapState.mapState.map.setMapStyle(null);
            MarkerIconFactory.clearCache();
            List<Polygon> outlines = renderer.buildingPolygons;
            if (outlines != null && !outlines.isEmpty()) {
                for (Polygon polygon : renderer.buildingPolygons) {
                    polygon.remove();
                }
                renderer.buildingPolygons.clear();
                renderer.buildingOutlineShown = false;
            }
        }

        QuadaRix indoorsForLocations = QuadaRix.getCurrentInstance();
        if (indoorsForLocations != null) {
            LocationsUpdatedListener locationsListener = renderer.locationsListener;
            List<LocationsUpdatedListener> locationsListeners = indoorsForLocations.locationsListeners;
            if (locationsListeners != null) {
                locationsListeners.remove(locationsListener);
                // Same null-when-empty rule as the position listeners. init recreates this list
                // with capacity 2.
                if (indoorsForLocations.locationsListeners.isEmpty()) {
                    indoorsForLocations.locationsListeners = null;
                }
            }
            indoorsForLocations.updatePositionListeners(true);
        }
        renderer.updateCallback = null;
        renderer.clusterAdapter = null;
        HashMap<String, GoogleMap.OnMarkerClickListener> markerClickListeners = renderer.markerClickListeners;
        if (markerClickListeners != null) {
            markerClickListeners.clear();
        }
        List<MPLocationCluster> clusters = renderer.clusters;
        if (clusters != null) {
            clusters.clear();
        }
        List<MPLocation> visibleLocations = renderer.visibleLocations;
        if (visibleLocations != null) {
            visibleLocations.clear();
        }
        List<MPLocation> displayedLocations = renderer.displayedLocations;
        if (displayedLocations != null) {
            displayedLocations.clear();
        }
        renderer.positionIndicator = null;
        HashMap outlineCache = renderer.outlineCache;
        if (outlineCache != null) {
            outlineCache.clear();
        }
        renderer.cameraTarget = null;
        View rendererView = renderer.mapView;
        if (rendererView != null) {
            View overlayView = renderer.overlayView;
            if (overlayView != null) {
                ((ViewGroup) rendererView).removeView(overlayView);
                renderer.overlayView = null;
                renderer.overlayContent = null;
            }
            // Only a MapView receives onDestroy and loses its child views. Any other View type is
            // just released.
            if (renderer.mapView instanceof MapView) {
                ((MapView) renderer.mapView).onDestroy();
                ((MapView) renderer.mapView).removeAllViews();
            }
            renderer.mapView = null;
        }

        // Guarded by TileManager.initialized because only setGoogleMap creates the instance.
        // Clearing the singleton at the end makes setTileFadeIn and a later onDestroy skip tile
        // work until setGoogleMap runs again.
        if (TileManager.initialized) {
            TileManager tileManager = TileManager.getInstance();
            tileManager.tileProviders.clear();
            int index = 0;
            // Each overlay's tile cache is cleared and the overlay is taken off the map before the
            // collection itself is emptied.
            while (index < tileManager.overlays.size()) {
                TileOverlay overlay = tileManager.overlays.valueAt(index);
                overlay.clearTileCache();
                overlay.remove();
                index++;
            }
            tileManager.overlays.clear();
            tileManager.tileOverlay = null;
            tileManager.mapStyle = null;
            TileManager.instance = null;
            TileManager.initialized = false;
        }

        FloorSelectorController tracker = selectionManager.buildingTracker;
        if (tracker != null) {
            FloorSelectorInterface floorSelector = tracker.floorSelector;
            if (floorSelector != null) {
                View view = floorSelector.getView();
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
                tracker.floorSelector = null;
                tracker.setListener((FloorSelectorManagerListener) null);
            }
            // The current building is reset only when a FloorSelectorController exists.
            this.mapState.setBuilding((Building) null);
        }

        DisplayRuleManager2 dataStore = this.displayRuleHolder.dataStore;
        DisplayRuleManager ruleStore = dataStore.store;
        ruleStore.iconCache.clear();
        if (ruleStore.labelCache != null) {
            ruleStore.labelCache.clear();
        }
        if (ruleStore.markerCache != null) {
            ruleStore.markerCache.clear();
        }
        ruleStore.displayRules.clear();
        ruleStore.displayRulesByName.clear();
        ruleStore.zoomLevel = 13.0F;
        // The store is flagged dirty after its rule, icon, label and marker caches have been
        // emptied.
        dataStore.cancelled.set(true);

        GoogleMap map = this.mapState.mapState.map;
        if (map != null) {
            map.clear();
            this.mapState.mapState.setMap(null);
        }
        // State 0 is STATE_NOT_INITIALIZED, so isInitialized() and isReady() both return false
        // afterwards.
        this.controller.setState(0);

        // Unregister this instance
        QuadaRix indoorsForControls = QuadaRix.getCurrentInstance();
        // This mirrors the registration in the constructor. The list is nulled when the last
        // MapControl leaves and is recreated by the next constructor.
        if (indoorsForControls != null) {
            List<MapControl> mapControls = indoorsForControls.mapControls;
            if (mapControls != null) {
                mapControls.remove(this);
                if (indoorsForControls.mapControls.isEmpty()) {
                    indoorsForControls.mapControls = null;
                }
            }
        }
        // The Context is dropped last. From then on getContext() returns null, which stops
        // clearMap() and prevents init() from starting a new sync.
        this.contextRef = null;
    }

    public void onStart() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onStart");
        }
        final LogEntry logEntry = LogEntry.create(LogDomain.APP_LIFE_TIME, Event.ENTERED_FOREGROUND);
        LogManager.getInstance().addEntry(logEntry);
    }

    public void onStop() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onStop");
        }
    }

    public void onResume() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onResume");
        }
    }

    /**
     * Releases markers that have been hidden for a while and logs that the app entered the background.
     */
    public void onPause() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onPause");
        }
        MapLocationRenderer renderer = this.controller;
        // Nothing is released until QuadaRix has loaded data. With no marker entries or no
        // locations, only the background log entry is written.
        if (QuadaRix.getInstance() != null && QuadaRix.isReady()) {
            long elapsed = System.currentTimeMillis() - renderer.stateCallbacks.getCreationTime();
            List<MPLocation> locations = QuadaRix.getLocations();
            SparseArray<MPLocation> staleLocations = new SparseArray<>();
            SparseArray<LocationViewEntry> markerEntries = renderer.locationEntries;
            if (markerEntries != null && markerEntries.size() > 0 && !locations.isEmpty()) {
                for (int i = 0; i < renderer.locationEntries.size(); i++) {
                    LocationViewEntry entry = renderer.locationEntries.valueAt(i);
                    if (entry != null) {
                        LocationView locationView = entry.view;
                        // A marker counts as stale when it is hidden, has bit 0x80 clear and its
                        // timestamp trails the time since creation by more than 45000. For
                        // example, if the control was created 100000 ms ago, a hidden marker with
                        // timestamp 50000 is stale (50000 > 45000), and one with timestamp 60000
                        // is kept.
                        if (locationView != null && elapsed - entry.position > 45000L && !locationView.isVisible() && (locationView.parentLocationProps & 0x80) == 0) {
                            int locationId = locationView.locationKey;
                            // Each stale marker is matched to its MPLocation by internalId with a
                            // linear scan of all locations, so the cost grows with markers times
                            // locations.
                            for (MPLocation location : locations) {
                                if (location.numericId == locationId) {
                                    staleLocations.append(locationId, location);
                                }
                            }
                        }
                    }
                }
                renderer.cleanUpLocationViews(staleLocations);
            }
        }
        LogEntry logEntry = LogEntry.create(LogDomain.APP_LIFE_TIME, Event.ENTERED_BACKGROUND);
        LogManager.getInstance().addEntry(logEntry);
    }

    public void onRestoreInstanceState(Bundle savedState) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onRestoreInstanceState");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onSaveInstanceState");
        }
    }

    public void onLowMemory() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(logTag, "EXTERNAL EVENT - onLowMemory");
        }
    }

    public void refreshMap() {
        controller.refresh();
    }

    /**
     * Returns the current building object that contains currentFloor.
     *
     * @return The current building object that contains currentFloor.
     */
    public Building getCurrentBuilding() {
        return this.mapState.building;
    }

    /**
     * Returns the current Floor that is being displayed.
     *
     * @return The current Floor that is being displayed, or {@code null}.
     */
    public Floor getCurrentBuildingFloor() {
        FloorSelectorController tracker = selectionManager.buildingTracker;
        // floorIndex is used as a z-index. null is returned when no building is tracked or the
        // building has no floor at that index.
        Building building = tracker.building;
        if (building != null && building.hasFloorIndex(tracker.zIndex)) {
            return tracker.building.getFloorByZIndex(tracker.zIndex);
        }
        return null;
    }

    /**
     * Get the {@link FloorSelectorInterface}
     * @return The {@link FloorSelectorInterface} or {@code null} if none is attached.
     */
    public FloorSelectorInterface getFloorSelector() {
        return selectionManager.buildingTracker.floorSelector;
    }

    /**
     * Set a new {@link FloorSelectorInterface}.
     * @param floorSelector A FloorSelectorInterface to be used for the floorselection UI.
     */
    public void setFloorSelector(FloorSelectorInterface floorSelector) {
        // The selector is attached before the listener is set, and the venue overlay is refreshed
        // afterwards.
        selectionManager.buildingTracker.attach(floorSelector, null);
        // set listener
        selectionManager.buildingTracker.setListener(mapListeners.floorSelectorManagerListener);
        controller.refreshVenueOverlay();
    }

    public void selectFloor(int floorIndex) {
        selectionManager.selectFloor(floorIndex);
    }

    /**
     * The current index of the floor that is being displayed.
     *
     * @return The current index of the floor that is being displayed.
     */
    public int getCurrentFloorIndex() {
        return this.mapState.currentFloor;
    }

    /**
     * Set the position that the user is currently at.
     *
     * @param result The position that the user is currently at.
     */
    public void setCurrentPosition(PositionResult result) {
        this.mapState.setPositionResult(result);
    }

    /**
     * Get the position that the user is currently at.
     *
     * @return The position that the user is currently at.
     */
    public PositionResult getCurrentPosition() {
        return this.mapState.positionResult;
    }

    public MPLocation getLocation(Marker marker) {
        return controller.findLocationForMarker(marker);
    }

    /**
     * @param onFloorUpdateListener is invoked with the changed floor of the currently visible floor.
     */
    public void setOnFloorUpdateListener(OnFloorUpdateListener onFloorUpdateListener) {
        mapListeners.addFloorUpdateListener(onFloorUpdateListener);
    }

    /**
     * Set the listener that is invoked when an indoor MPLocation has been clicked.
     * @param listener An implementation of the OnLocationSelectedListener.
     */
    public void setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        mapListeners.locationSelectedListener = listener;
    }

    public void setOnLocationClusterClickListener(OnLocationClusterClickListener listener) {
        mapListeners.locationClusterClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapListeners.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapListeners.mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        mapListeners.markerClickListener = listener;
    }

    public void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {
        mapListeners.markerDragListener = listener;
    }

    public void setOnMarkerInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        mapListeners.infoWindowClickListener = listener;
    }

    public void setOnMarkerInfoWindowCloseListener(GoogleMap.OnInfoWindowCloseListener listener) {
        mapListeners.infoWindowCloseListener = listener;
    }

    public void setOnMarkerInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {
        mapListeners.infoWindowLongClickListener = listener;
    }

    public void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap onWillUpdateLocationsOnMap) {
        LocationUpdateNotifier.getInstance().listener = onWillUpdateLocationsOnMap;
    }

    /**
     * Programmatically select Locations from search results, floor changes, etc.
     * @param location An MPLocation object
     * @param animate Determines whether or not to smoothly animate the camera to the new location.
     * @param clearRoute Whether to clear the displayed route from the map.
     * @param zoomIn Whether to zoom in when moving the camera to the new location.
     * @param highlight Whether to highlight the selection when moving the camera to the new location.
     */
    public void selectLocation(MPLocation location, boolean animate, boolean clearRoute, boolean zoomIn, boolean highlight) {
        selectionManager.selectLocation(location, animate, clearRoute, zoomIn, 0.0F, 0, null, highlight);
    }

    /**
     * Programmatically select Locations from search results, floor changes, etc.
     * @param location An MPLocation object
     * @param animate Determines whether or not to smoothly animate the camera to the new location.
     * @param clearRoute Whether to clear the displayed route from the map.
     * @param zoomIn Whether to zoom in when moving the camera to the new location.
     */
    public void selectLocation(MPLocation location, boolean animate, boolean clearRoute, boolean zoomIn) {
        selectionManager.selectLocation(location, animate, clearRoute, zoomIn, 0.0F, 0, null, false);
    }

    /**
     * Programmatically select Locations from search results, floor changes, etc.
     * @param location An MPLocation object
     * @param clearRoute Whether to clear the displayed route from the map.
     */
    public void selectLocation(MPLocation location, boolean clearRoute) {
        selectionManager.selectLocation(location, true, clearRoute, true, 0.0F, 0, null, false);
    }

    /**
     * Programmatically select Locations from search results, floor changes, etc.
     * @param location An MPLocation object
     */
    public void selectLocation(MPLocation location) {
        selectionManager.selectLocation(location, true, true, true, 0.0F, 0, null, false);
    }

    /**
     * Deselect the currently selected Location if any.
     */
    public void deSelectLocation() {
        selectionManager.clearLocationAndRefresh();
    }

    /**
     * Shows or hides an InfoWindow on the map when MPLocation is selected.
     * @param visible {@code true} to show an InfoWindow to the map beside the selected Location.
     */
    public void showInfoWindowOnClickedLocation(boolean visible) {
        mapAttributes.showInfoWindowOnClick = visible;
    }

    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        Preconditions.checkMainThread();
        // Before a map is bound the adapter is dropped and not remembered.
        GoogleMap map = this.mapState.mapState.map;
        if (map != null) {
            map.setInfoWindowAdapter(adapter);
        }
    }

    /**
     * <p>Set the listener that is invoked everytime the current Building changes.</p>
     *
     * @param listener An implementation of the OnBuildingFoundAtCameraTargetListener.
     */
    public void setOnCurrentBuildingChangedListener(final OnBuildingFoundAtCameraTargetListener listener) {
        mapListeners.buildingFoundAtCameraTargetListener = listener;
    }

    /**
     * <p>Set the listener that is invoked everytime the current Venue changes.</p>
     *
     * @param listener An implementation of the OnVenueFoundAtCameraTargetListener.
     */
    public void setOnCurrentVenueChangedListener(final OnVenueFoundAtCameraTargetListener listener) {
        mapListeners.venueFoundAtCameraTargetListener = listener;
    }

    /**
     * Returns a flag indicating whether or not the position indicator is currently shown.
     *
     * @return The flag.
     */
    public boolean isUserPositionShown() {
        return this.mapState.userPositionShown;
    }

    /**
     * Indicates whether or not the position indicator should be shown.
     *
     * @param visible flag indicating whether it should be shown or not.
     */
    public void showUserPosition(boolean visible) {
        MapPositionState positionState = this.mapState;
        positionState.userPositionShown = visible;
        // The flag is stored first so the indicator update reads the new value.
        positionState.mapControl.controller.requestPositionUpdate();
    }

    /**
     * @return Whether the user position is being tracked.
     */
    public boolean isTrackingPosition() {
        return mapState.trackingPosition;
    }

    /**
     * <p>Starts or stops tracking the user's current position on the map.
     *
     * @return always {@code true}.
     */
    public boolean trackUserPosition(boolean trackPosition) {
        // positionPending is cleared whether tracking starts or stops.
        this.mapState.positionPending = false;

        if (trackPosition) {
            controller.onFloorChanged();
        } else {
            controller.resetMapState();
        }
        return true;
    }

    /**
     * <p>Starts or stops tracking the user's current position on the map.</p>
     *
     * @param animateToCenter not used.
     * @return always {@code true}.
     */
    @Deprecated
    public boolean trackUserPosition(final boolean trackPosition, boolean animateToCenter) {
        this.mapState.positionPending = false;

        if (trackPosition) {
            controller.onFloorChanged();
        } else {
            controller.resetMapState();
        }
        return true;
    }

    /**
     * @return the position indicator
     */
    @Deprecated
    public PositionIndicator getPositionMarker() {
        return controller.positionIndicator;
    }

    /**
     * @return the position indicator
     */
    public PositionIndicator getPositionIndicator() {
        return controller.positionIndicator;
    }

    /**
     * @param tiltAngle a tilt angle as defined by the Android Maps API
     */
    public void setTrackingPositionTiltAngle(float tiltAngle) {
        controller.defaultTilt = tiltAngle;
    }

    /**
     * Initiates a position update.
     *
     * @param positionResult gets the updated position.
     */
    public void updatePosition(PositionResult positionResult) {
        OnPositionUpdateListener listener = mapListeners.positionUpdateListener;
        // A null result, or no listener set, is ignored.
        if (listener != null && null != positionResult) {
            listener.onPositionUpdate(positionResult);
        }
    }

    /**
     * <p>Uses the icon of the given display rule for the user's position.
     *
     * @param displayRule the rule to extract the icon from.
     */
    @Deprecated
    public boolean setUserLocationIconFromDisplayRule(LocationDisplayRule displayRule) {
        controller.positionIndicator.setIconFromDisplayRule(displayRule);
        return true;
    }

    /**
     * This method exists to enable/disable whether floor selection is visible.
     *
     * @param visible True if the floor selector is to be visible.
     */
    public void enableFloorSelector(final boolean visible) {
        FloorSelectorController tracker = selectionManager.buildingTracker;
        tracker.enabled = visible;
        // isActive() decides the outcome. When it is false, the selector is hidden even if visible
        // is true.
        if (tracker.isActive()) {
            tracker.floorSelector.show(true, true);
            return;
        }
        FloorSelectorInterface floorSelector = tracker.floorSelector;
        if (floorSelector != null) {
            floorSelector.show(false, false);
        }
    }

    /**
     * Gets the enabled state of the floor selector.
     *
     * @return The value indicating whether the floor selector is currently enabled.
     */
    public boolean isFloorSelectorEnabled() {
        return selectionManager.buildingTracker.enabled;
    }

    /**
     * <p>Sets the adapter that creates the images for location clusters.</p>
     */
    public void setLocationClusterImageAdapter(MPLocationClusterImageAdapter clusterAdapter) {
        controller.clusterAdapter = clusterAdapter;
    }

    /**
     * @param typeface where you specify a typeface to use for when rendering text for marker images.
     * @param textSize where you specify the size of the text.
     * @param fontShadowEnabled if set to true, a drop shadow will be added to the font.
     */
    public void setMapLabelFont(Typeface typeface, int textSize, boolean fontShadowEnabled) {
        MarkerIconFactory.setTypeface(typeface);
        MarkerIconFactory.setDefaultLabelSize(textSize);
        MarkerIconFactory.setEnabled(fontShadowEnabled);
    }

    /**
     * Enables or disables fading in of tiles.
     *
     * @param enabled if set to true, will enable this feature, false will disable it.
     */
    public void setTileFadeIn(boolean enabled) {
        // Before setGoogleMap has created the TileManager the call is ignored, and the setting is
        // not remembered for later.
        if (TileManager.initialized) {
            final TileManager tileManager = TileManager.getInstance();
            tileManager.fadeIn = enabled;
            tileManager.overlays.clear();
        }
    }

    /**
     * @deprecated Tile sizes are no longer supported.
     */
    public void setTileSize(TileSize size) {
        MapControlState.assertNotInitialized();
    }

    /**
     * @deprecated Tile sizes are no longer supported.
     */
    public void setTileSize(int size) {
        TileSize.validate(size);
        MapControlState.assertNotInitialized();
    }

    /**
     * @deprecated this method has been removed
     */
    @Deprecated
    public void setCacheScheme(int scheme) {
        // The scheme values are those of the deprecated TILE_CACHESCHEME_* constants, 0 to 3.
        TileCacheStrategy strategy = TileCacheStrategy.fromValue(scheme);
        TileManager.getInstance().cacheStrategy = strategy;
    }

    /**
     * This method is used to enable or disable the building outline polygon rendering during building and floor selection / deselection.
     *
     * @param show When set to true, building outline polygons are rendered during building and floor selection.
     */
    public void showBuildingOutline(boolean show) {
        MapLocationRenderer renderer = this.controller;
        // Enabling registers the outline camera-idle listener and disabling removes it. In both
        // cases the selected outline and cachedOutlineKey are reset.
        renderer.outlineEnabled = show;
        if (show) {
            renderer.listenerCallbacks.addOnCameraIdleListener(renderer.cameraIdleListener);
        } else {
            renderer.listenerCallbacks.removeOnCameraIdleListener(renderer.cameraIdleListener);
        }
        renderer.selectedBuildingOutline = null;
        renderer.lastFloorIndex = Integer.MAX_VALUE;
    }

    /**
     * Enables or disables the clustering of locations. Must be called before {@link #init(OnLoadingDataReadyListener)}.
     *
     * @param enabled true, or false to enable or disable the location clustering on the map.
     */
    public void setLocationClusteringEnabled(boolean enabled) {
        // This is accepted in states 0 to 3, including while synchronizing. In a ready state it
        // throws in developer mode and is silently ignored otherwise.
        if (!isReady()) {
            ViewportState clusteringSettings = controller.viewportState;
            clusteringSettings.clusteringEnabled = enabled;
            clusteringSettings.clusteringOverridden = true;
            return;
        }
        if (dbglog.isDeveloperMode()) {
            throw new QuadaRixException("Must be invoked BEFORE calling MapControl.init()");
        }
    }

    /**
     * Enables or disables hiding of locations whose icons overlap.
     *
     * @param enabled true to hide overlapping locations.
     */
    public void setLocationHideOnIconOverlapEnabled(boolean enabled) {
        // There is no state check here. The overridden flag makes this value win over the app
        // settings applied during setup.
        ViewportState clusteringSettings = controller.viewportState;
        clusteringSettings.hideOnOverlap = enabled;
        clusteringSettings.hideOnOverlapOverridden = true;
    }

    /**
     * <p>Indicates wether a click on a POI Location will highlight it or not.</p>
     *
     * @param enabled enables/disables the 'clicked POI' highlighting.
     */
    public void enableClickedPOIHighlight(boolean enabled) {
        // Each highlight setter stores its value and then calls refresh, so changes show at once.
        final SelectionState highlighter = mapAttributes.highlight;
        highlighter.enabled = enabled;
        highlighter.refresh();
    }

    /**
     * @return {@code true} if the POI Highlight feature has been enabled.
     */
    public boolean isPOIHighlightEnabled() {
        return mapAttributes.highlight.enabled;
    }

    /**
     * Sets the stroke color of the POI highlight.
     *
     * @param color The stroke color.
     */
    public void setClickedPOIHighlightOutlineStrokeColor(int color) {
        final SelectionState highlighter = mapAttributes.highlight;
        highlighter.color = color;
        highlighter.refresh();
    }

    /**
     * @return returns the stroke color value as an int
     */
    public int getClickedPOIHighlightOutlineStrokeColor() {
        return mapAttributes.highlight.color;
    }

    /**
     * Sets the fill color of the POI highlight.
     */
    public void setClickedPOIHighlightFillColor(int fillColor) {
        final SelectionState highlighter = mapAttributes.highlight;
        highlighter.fillColor = fillColor;
        highlighter.refresh();
    }

    /**
     * @return the fill color of the POI highlight
     */
    public int getClickedPOIHighlightFillColor() {
        return mapAttributes.highlight.fillColor;
    }

    /**
     * Sets the stroke width of the POI highlight.
     */
    public void setClickedPOIHighlightOutlineStrokeWidth(final float strokeWidth) {
        final SelectionState highlighter = mapAttributes.highlight;
        highlighter.strokeWidth = strokeWidth;
        highlighter.refresh();
    }

    /**
     * @return the stroke width of the POI highlight
     */
    public float getClickedPOIHighlightOutlineStrokeWidth() {
        return mapAttributes.highlight.strokeWidth;
    }

    /**
     * Sets the zoom level from which the POI highlight is displayed.
     *
     * @param zoomLevel The zoom level when the POI highlight starts to become visible
     */
    public void setClickedPOIHighlightShowingZoomLevel(final float zoomLevel) {
        final SelectionState highlighter = mapAttributes.highlight;
        highlighter.radius = zoomLevel;
        highlighter.refresh();
    }

    /**
     * @return the zoom level from which the POI highlight is displayed
     */
    public float getClickedPOIHighlightShowingZoomLevel() {
        return mapAttributes.highlight.radius;
    }

    /**
     * Enables live data for the given domain type.
     *
     * @param domainType what sort of domain data to listen after.
     */
    public void enableLiveData(String domainType) {
        enableLiveData(domainType, null);
    }

    /**
     * Enables live data for the given domain type.
     *
     * @param domainType what sort of domain data to listen after.
     * @param listener   an implementation of the OnLiveLocationUpdateListener.
     */
    public void enableLiveData(String domainType, OnLiveLocationUpdateListener listener) {
        // The manager is created on first use and reused by later calls.
        if (liveDataManager == null) {
            liveDataManager = new LiveLocationManager(stateCallbacks, mapCallbacks, listenerCallbacks);
        }
        if (domainType != null) {
            final LogEntry logEntry = LogEntry.create(LogDomain.LIVE_DATA, Event.LIVEDATEA_ENABLED_FOR_MAP);
            logEntry.addParameter("domain_type", domainType);
            LogManager.getInstance().addEntry(logEntry);
        }
        final LiveLocationManager manager = this.liveDataManager;
        // Enabling a type again replaces its topic list with an empty one and replaces its
        // listener. An unknown type is still logged, and topics are still refreshed.
        switch (domainType == null ? "" : domainType) {
            case "occupancy":
                manager.occupancyTopics = new ArrayList<>();
                manager.occupancyListener = listener;
                break;
            case "temperature":
                manager.temperatureTopics = new ArrayList<>();
                manager.temperatureListener = listener;
                break;
            case "count":
                manager.countTopics = new ArrayList<>();
                manager.countListener = listener;
                break;
            case "co2":
                manager.co2Topics = new ArrayList<>();
                manager.co2Listener = listener;
                break;
            case "humidity":
                manager.humidityTopics = new ArrayList<>();
                manager.humidityListener = listener;
                break;
            case "position":
                manager.positionTopics = new ArrayList<>();
                manager.positionListener = listener;
                break;
            case "availability":
                manager.availabilityTopics = new ArrayList<>();
                manager.availabilityListener = listener;
                break;
            default:
                break;
        }
        final LogEntry logEntry = LogEntry.create(LogDomain.LIVE_DATA, Event.SUBSCRIPTION_STARTED);
        logEntry.addParameter("domain_type", domainType);
        LogManager.getInstance().addEntry(logEntry);
        manager.refreshTopics();
    }

    /**
     * <p>Disables live data for the given domain type and unsubscribes its topics.</p>
     *
     * @param domainType what sort of domain data to stop listening after.
     */
    public void disableLiveData(String domainType) {
        final LiveLocationManager manager = this.liveDataManager;
        if (manager == null || domainType == null) { return; }
        // Every topic is unsubscribed before the list is dropped. The listener is cleared even
        // when there were no topics, and unknown types are ignored.
        switch (domainType) {
            case "occupancy": {
                List<MPLiveTopic> topics = manager.occupancyTopics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.occupancyTopics = null;
                }
                manager.occupancyListener = null;
                break;
            }
            case "temperature": {
                List<MPLiveTopic> topics = manager.temperatureTopics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.temperatureTopics = null;
                }
                manager.temperatureListener = null;
                break;
            }
            case "count": {
                List<MPLiveTopic> topics = manager.countTopics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.countTopics = null;
                }
                manager.countListener = null;
                break;
            }
            case "co2": {
                List<MPLiveTopic> topics = manager.co2Topics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.co2Topics = null;
                }
                manager.co2Listener = null;
                break;
            }
            case "humidity": {
                List<MPLiveTopic> topics = manager.humidityTopics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.humidityTopics = null;
                }
                manager.humidityListener = null;
                break;
            }
            case "position": {
                List<MPLiveTopic> topics = manager.positionTopics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.positionTopics = null;
                }
                manager.positionListener = null;
                break;
            }
            case "availability": {
                List<MPLiveTopic> topics = manager.availabilityTopics;
                if (topics != null) {
                    for (MPLiveTopic topic : topics) {
                        manager.liveDataManager.unsubscribeTopic(topic);
                    }
                    manager.availabilityTopics = null;
                }
                manager.availabilityListener = null;
                break;
            }
            default:
                break;
        }
    }

    @Deprecated
    @Retention(RetentionPolicy.SOURCE)
    public @interface TileCacheScheme
    {}

    @Deprecated
    @Retention(RetentionPolicy.SOURCE)
    public @interface FloorTileSize
    {}
}
