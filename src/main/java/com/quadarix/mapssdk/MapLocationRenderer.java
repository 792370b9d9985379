/*
 * Draws a Google Map's locations, area polygons, building outlines, position indicator and
 * watermark, and reacts to camera, floor and location-source events. Events become bit flags
 * passed to requestUpdate. It either holds them in pendingEventFlags until setState reaches 4, or
 * hands them to updateLocations, which ranks them through priorityByFlag and then cancels, queues
 * or starts a LocationUpdateTask. When a task finishes, renderLocations runs on the custom thread
 * and processNextPending starts the next deferred update. Shared map state lives in the
 * MapPositionState from stateCallbacks. loadSolution must run before any update, because it
 * creates the collections.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Range;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.mapspeople.micommon.MIObjectBoundingboxHittester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class-wide suppression covers the raw List handed to selectLocations by displaySearchResults.
 */
@SuppressWarnings(value = {"rawtypes", "unchecked"})
class MapLocationRenderer {

    // Tag passed to every dbglog call in this class.
    static final String logTag = "cl";

    // Static, so all renderer instances share this one monitor for getState and setState, while
    // the state value itself stays per instance.
    private static final Object stateLock = new Object();

    // Control state. The values set here are 1 after construction, 3 when display rules fail, 4
    // when ready and 6 after a selection. requestUpdate also branches on 2, 5 and 7, and
    // updateLocations needs at least 4.
    private volatile int state = 0;

    // Guards loadState for getLoadState and setLoadState. updateLocations treats a non-zero load
    // state as an update already in progress.
    final Object loadLock = new Object();

    View mapView;
    CameraPosition cameraPosition;
    FastSphericalUtils sphericalUtils;
    ImageView googleWatermark;

    // Floor selector callbacks
    private FloorSelectorManagerListener floorSelectedListener = new FloorSelectorManagerListener() {
        @Override
        public final void onFloorSelected(Floor floor) {
            // Forwards only the floor's z-index, and only when a listener is registered.
            // showFloorSelector installs this callback on the floor selector manager.
            if (listenerCallbacks.getOnFloorSelectedListener() != null) {
                int z = floor.getZIndex();
                listenerCallbacks.getOnFloorSelectedListener().onFloorSelected(z);
            }
        }
    };

    // Created empty in the constructor.
    ArrayList<ScreenPointOffset> overlays;
    View watermarkContainer;
    ImageView watermarkImage;

    // Location update callbacks
    final LocationsUpdatedListener locationsListener = new LocationsUpdatedListener() {
        @Override
        public final void onLocationsUpdated(List<MPLocation> list, int solutionId) {
            if (stateCallbacks.getDisplayRuleManager() != null) {
                stateCallbacks.getDisplayRuleManager();
            }
            // A location is added to the notifier's pending map only when its id isn't already
            // there, so the first copy queued for an id is kept until the notifier consumes it.
            LocationUpdateNotifier n = LocationUpdateNotifier.getInstance();
            for (MPLocation item : list) {
                if (!n.pendingLocations.containsKey(item.id)) {
                    n.pendingLocations.put(item.id, item);
                }
            }
            // Flag 32 ranks 4 in priorityByFlag. If the state isn't 4, requestUpdate keeps the
            // flag for applyPendingEvents to replay.
            requestUpdate(32);
        }

        @Override
        public final void onLocationsDeleted(List<MPLocation> list, int solutionId) {
            if (stateCallbacks.getDisplayRuleManager() != null) {
                stateCallbacks.getDisplayRuleManager();
            }
            // Releasing first moves the deleted locations into staleLocations, so the render pass
            // started by flag 64 walks over them.
            releaseLocations(list);
            requestUpdate(64);
        }

        @Override
        public final void onStatusChanged(MPLocationSourceStatus status, int solutionId) {
            // Only AVAILABLE triggers a redraw. updateLocations itself also returns early unless
            // the cache reports AVAILABLE or the QuadaRix state is 6.
            if (status == MPLocationSourceStatus.AVAILABLE) {
                requestUpdate(32);
            }
        }
    };

    // Method reference handed to the map so that onCameraIdle runs when the camera stops moving.
    final GoogleMap.OnCameraIdleListener cameraIdleListener = this::onCameraIdle;

    // Collections
    List<Polygon> buildingPolygons;
    // Area polygons keyed by location. addLocationPolygon fills the map, renderLocations removes
    // entries whose rule no longer has a polygon, and updatePolygonStyles restyles each entry.
    private HashMap<MPLocation, Polygon> locationPolygons;
    // Keyed by numericId. releaseLocations and cleanUpLocationViews remove entries. This and the
    // other collections below stay null until loadSolution creates them.
    SparseArray<LocationViewEntry> locationEntries;
    SparseArray<MPLocation> locationsById;
    List<MPLocation> visibleLocations;
    List<MPLocation> removedLocations;
    // Locations whose views were released. renderLocations processes them and clears the array at
    // the end of each pass.
    SparseArray<MPLocation> staleLocations;
    HashSet<Integer> activeIds;
    ConcurrentHashMap<MPLocation, RectF> locationBounds;
    ConcurrentHashMap<MPLocation, Byte> locationFlags;
    ConcurrentHashMap<MPLocation, android.graphics.Point> locationPoints;
    List<String> searchIds;
    List<Integer> pendingIds;
    // Created in loadSolution and cleared on every loadSolution call.
    SparseIntArray locationCounts;

    // Update state
    private long lastUpdateMillis;
    // Set each time a task is posted. processNextPending subtracts it from the current time when
    // the queue empties.
    private long updateStartNanos;
    private long updateDurationNanos;
    // Bitmask of update flags that arrived while the state forbade updating. applyPendingEvents
    // replays some of its bits once the state becomes 4.
    private int pendingEventFlags;
    private int lastMapEvent;
    // Last event type given to onZoomChanged. Type 0 also sets initialZoomPending.
    int lastMapEventType;
    int loadState;
    int lastFloorIndex;
    String lastBuildingId;
    // Oldest-first queue of updates that updateLocations deferred while a task was at load state 3
    // or later. processNextPending starts the head after each render.
    private List<MapLocationsUpdate> pendingUpdates;
    // Maps an update flag to a rank, where a lower rank is more urgent. Filled once in
    // loadSolution.
    private SparseIntArray priorityByFlag;
    // Task most recently posted by startLocationUpdate. updateLocations reads its mode to rank new
    // requests against it.
    LocationUpdateTask activeTask;
    List<MPLocation> pendingLocations;

    // Watermark margins
    private int watermarkStartMargin;
    // These first four margins are the Google watermark's original margins, captured in
    // setMapView. applyWatermarkPadding adds the map padding to them.
    private int watermarkEndMargin;
    private int watermarkTopMargin;
    private int watermarkBottomMargin;
    // Original margins of the inflated watermark image, captured the first time updateWatermark
    // runs. Every later call adds the padding to these.
    private int watermarkBaseStart;
    private int watermarkBaseTop;
    private int watermarkBaseEnd;
    private int watermarkBaseBottom;

    // Position
    PositionIndicator positionIndicator;
    // Set by onZoomChanged whenever it gets event type 0.
    boolean initialZoomPending;

    // Managers
    MPLocationClusterImageAdapter clusterAdapter;
    // Captured once in the constructor and given to each LocationUpdateTask and to the clustering
    // engine. Other methods fetch the manager from stateCallbacks on each call instead.
    private DisplayRuleManager2 displayRules;
    private MPLocationClusteringEngine clusteringEngine;

    private String travelMode;
    StateCallbacks stateCallbacks;
    ListenerCallbacks listenerCallbacks;
    SelectionCallbacks selectionCallbacks;

    // Set to 45 in the constructor.
    float defaultTilt;
    private float lastZoom;
    // Zoom below which building outlines are removed; 17 from the constructor. It is compared
    // against fractional zooms, so 16.9 counts as below.
    int polygonMinZoom;

    // Outline PolygonOptions per building id concatenated with the floor index.
    // updateBuildingPolygons builds each entry once and reuses it on later visits to that floor.
    HashMap<String, PolygonOptions[]> outlineCache;
    // Keyed by the marker's String tag; registerMarkerClick replaces any existing listener for the
    // same key.
    HashMap<String, GoogleMap.OnMarkerClickListener> markerClickListeners;

    // Hit testing
    MIObjectBoundingboxHittester boundingboxHittester;
    // Starts as an empty list in the constructor.
    List<MPLocation> displayedLocations;
    List<MPLocationCluster> clusters;
    // Created in the constructor. renderLocations reads its hideOutOfRange to decide whether
    // markers whose rule doesn't match the zoom start invisible.
    ViewportState viewportState;

    int buildingOutlineColor;
    Polygon selectedBuildingOutline;
    LatLng cameraTarget;
    // Pending-camera flag alongside cameraTarget.
    boolean cameraUpdatePending;
    View overlayView;
    View overlayContent;
    OnUpdateMapLocationsReady updateCallback;

    // Thread started by displaySearchResults to run selectLocations. It is interrupted if still
    // alive when a new search begins.
    private Thread searchThread;
    // Set per search in displaySearchResults. selectLocations keeps an existing selection only
    // when this is true and one location is requested.
    private boolean singleSelection;

    // Construction

    public MapLocationRenderer(StateCallbacks stateCallbacks, ListenerCallbacks listenerCallbacks, SelectionCallbacks selectionCallbacks) {
        // Collections needed for hit testing exist from construction; the location arrays wait for
        // loadSolution.
        this.displayedLocations = new ArrayList<MPLocation>();
        this.clusters = new ArrayList<MPLocationCluster>();

        this.stateCallbacks = stateCallbacks;
        this.listenerCallbacks = listenerCallbacks;
        this.selectionCallbacks = selectionCallbacks;

        this.positionIndicator = new PositionIndicator();
        // Moving from 0 to 1 calls applyPendingEvents, which acts only on state 4, so nothing is
        // replayed here.
        setState(1);

        this.boundingboxHittester = MIObjectBoundingboxHittester.create();
        this.overlays = new ArrayList<ScreenPointOffset>();
        this.sphericalUtils = new FastSphericalUtils();
        this.pendingLocations = new ArrayList<MPLocation>();
        this.travelMode = "WALKING";
        this.markerClickListeners = new HashMap<String, GoogleMap.OnMarkerClickListener>();
        this.pendingEventFlags = 0;
        this.defaultTilt = 45f;
        this.locationPolygons = new HashMap<MPLocation, Polygon>();
        this.clusterAdapter = null;

        // Runs before viewportState, highlightColor, buildingPolygons and outlineCache are
        // assigned.
        listenerCallbacks.setupGoogleMapEventListeners();
        this.viewportState = new ViewportState();
        this.highlightColor = QuadaRix.getHighLightColor();

        this.buildingPolygons = new ArrayList<Polygon>();
        this.outlineEnabled = false;
        // Building outlines are drawn only from zoom 17 upward and only when outlineEnabled, which
        // starts false.
        this.polygonMinZoom = 17;
        this.outlineCache = new HashMap<String, PolygonOptions[]>();

        MapPositionState mapState = stateCallbacks.getMapState();
        // Marks the shared MapPositionState as set up by this renderer.
        mapState.initialized = true;

        this.displayRules = stateCallbacks.getDisplayRuleManager();
        // The clustering engine uses the same rule manager captured on the line above.
        this.clusteringEngine = new LocationClusterer(displayRules);
    }

    // Resets the state of every loaded location, walking the list from the end. Does nothing when
    // there is no current instance or no loaded list.
    public static void resetLocationStates() {
        QuadaRix quadarix = QuadaRix.getCurrentInstance();
        if (quadarix != null) {
            List<MPLocation> locations = quadarix.getLoadedLocations();
            if (locations != null) {
                int i = locations.size();
                while (--i >= 0) {
                    locations.get(i).resetState();
                }
            }
        }
    }

    // Runs on the custom thread, posted by showFloorSelectorIfNeeded. A default selector is
    // attached only when a context exists, but the venue overlay refresh runs either way.
    private final void showFloorSelector() {
        Context context = stateCallbacks.getContext();
        if (context != null) {
            MPDefaultFloorSelector selector = new MPDefaultFloorSelector(context);
            FloorSelectorController manager = selectionCallbacks.getFloorSelectorManager();
            // mapView is cast to ViewGroup, so setMapView must have received a ViewGroup.
            manager.attach(selector, (ViewGroup) this.mapView);
            manager.setListener(this.floorSelectedListener);
        }

        this.refreshVenueOverlay();
    }

    private int getLoadState() {
        synchronized (loadLock) {
            return this.loadState;
        }
    }

    // Adds the map padding to the margins saved by setMapView and then refreshes the custom
    // watermark too. googleWatermark must be non-null, meaning setMapView found a view tagged
    // GoogleWatermark. For example, a saved bottom margin of 12 and bottom padding of 40 give 52.
    private void applyWatermarkPadding() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.googleWatermark.getLayoutParams();
        Insets insets = this.stateCallbacks.getMapAttributes().padding;

        params.setMarginStart(watermarkStartMargin + insets.start);
        params.topMargin = watermarkTopMargin + insets.top;
        params.setMarginEnd(watermarkEndMargin + insets.end);
        params.bottomMargin = watermarkBottomMargin + insets.bottom;

        this.googleWatermark.setLayoutParams(params);
        this.updateWatermark();
    }

    public final void onCameraMove() {
        // Ignored until QuadaRix is ready, and when no context is available.
        if (QuadaRix.isReady()) {
            if (stateCallbacks.getContext() == null) {
                return;
            }
            MapPositionState mapState = stateCallbacks.getMapState();
            // With a visible region the update runs at once with flag 2, rank 9. Otherwise
            // onZoomChanged(0, 3) is posted to the custom thread, which refreshes the cached
            // camera and projection and then updates.
            if (mapState.mapState.projection.getVisibleRegion() != null) {
                updateLocations(null, 2, null);
            } else {
                ThreadManager.postCustom(() -> onZoomChanged(0, 3));
            }
        }
    }

    // Redraws the locations and the building outlines.
    public final void refresh() {
        // Flag 4 ranks 10, so a running update of almost any other kind wins over this request.
        requestUpdate(4);
        refreshBuildingFloor();
    }

    // Map state
    public final int getState() {
        // Reads under the shared static stateLock, the same monitor setState holds while it
        // replays pending events.
        synchronized (stateLock) {
            return this.state;
        }
    }

    // Selection
    public final void updateSelectedInfoWindow() {
        MPLocation location = stateCallbacks.getMapState().selectedLocation;
        Polygon selectedAreaPolygon = selectionCallbacks.getSelectedPOIAreaPolygon();

        if (location == null && (location == null || selectedAreaPolygon == null)) return;

        FloorSelectorController floorSelectorController = selectionCallbacks.getFloorSelectorManager();
        // Compares the selected location's floor with the selector's z-index. The selected area
        // polygon, if any, follows the info window's visibility.
        if (location.getFloor() != floorSelectorController.getZIndex()) {
            // Hide the info window while the location is on another floor
            location.setOnCurrentFloor(false);
            location.hideInfoWindow();
            if (selectedAreaPolygon != null) {
                selectedAreaPolygon.setVisible(false);
            }
        } else {
            // show the info window for the selected location
            location.setOnCurrentFloor(true);
            location.showInfoWindow();
            if (selectedAreaPolygon != null) {
                selectedAreaPolygon.setVisible(true);
            }
        }
    }

    // Polygon styles
    public final void updatePolygonStyles() {
        MapPositionState mapState = stateCallbacks.getMapState();
        // Walks every polygon this renderer added, reading the current zoom and floor from the
        // shared map state.
        Iterator<Map.Entry<MPLocation, Polygon>> iterator = locationPolygons.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<MPLocation, Polygon> entry = iterator.next();
            MPLocation location = entry.getKey();
            Polygon polygon = entry.getValue();
            LocationDisplayRule locationRule = stateCallbacks.getDisplayRuleManager().getRuleForLocation(location);
            // Entries without a location rule or a polygon rule are skipped and keep their current
            // style and visibility.
            if (locationRule == null) {
                continue;
            }
            PolygonDisplayRule polygonRule = locationRule.getPolygonDisplayRule();
            if (polygonRule == null) {
                continue;
            }
            float zoomTo = polygonRule.getZoomTo();
            float zoomFrom = polygonRule.getZoomFrom();
            float currentZoom = mapState.mapState.getZoom();
            // Both zoom bounds are inclusive and the location must be on the current floor. For
            // example, with a range of 16 to 22, zoom 22 shows the polygon but zoom 15.5 hides it.
            if (currentZoom <= zoomTo && currentZoom >= zoomFrom && location.getFloor() == mapState.currentFloor) {
                polygon.setFillColor(polygonRule.getFillColorInt());
                polygon.setStrokeColor(polygonRule.getStrokeColorInt());
                polygon.setStrokeWidth(polygonRule.getStrokeWidth());
                polygon.setVisible(polygonRule.getIsVisible());
            } else {
                polygon.setVisible(false);
            }
        }
    }

    public final void requestPositionUpdate() {
        // Nothing happens without a context or a map.
        if (stateCallbacks.getContext() == null) return;
        MapPositionState mapState = stateCallbacks.getMapState();
        if (mapState.mapState.map != null) {
            // A null result makes updatePositionIndicator restyle the existing position without
            // moving the camera.
            ThreadManager.postCustom(() -> updatePositionIndicator(null));
        }
    }

    public final void refreshBuildingFloor() {
        MapPositionState mapState = stateCallbacks.getMapState();
        // Redraws outlines for the building and floor currently in the shared map state;
        // updateBuildingPolygons returns early when they are already shown.
        updateBuildingPolygons(mapState.building, mapState.currentFloor);
    }

    public final void onFloorChanged() {
        MapPositionState mapState = stateCallbacks.getMapState();
        // Following is turned on before the floor switch. The selector moves to the indicator's
        // floor only when the current building has that floor, but the position update is
        // requested either way.
        mapState.followPosition = true;
        Building currentBuilding;
        int floor = positionIndicator.getFloor();
        currentBuilding = mapState.building;
        if (currentBuilding != null && currentBuilding.hasFloorIndex(floor)) {
            FloorSelectorController floorSelector = selectionCallbacks.getFloorSelectorManager();
            floorSelector.setZIndex(floor, false);
            refreshVenueOverlay();
        }
        requestPositionUpdate();
    }

    public final void resetMapState() {
        MapPositionState mapState = stateCallbacks.getMapState();
        // Stops both position and bearing following, so later position updates no longer animate
        // the camera.
        mapState.followPosition = false;
        mapState.followBearing = false;
    }

    public final void onCameraIdle() {

        MapPositionState mapState = stateCallbacks.getMapState();

        // Below polygonMinZoom every outline is removed and buildingOutlineShown is cleared, so
        // the next qualifying refresh draws them again. At or above it, updateBuildingPolygons
        // decides whether to redraw.
        if (mapState.mapState.getZoom() < polygonMinZoom) {
            if (!this.buildingPolygons.isEmpty()) {
                Iterator<Polygon> iterator = this.buildingPolygons.iterator();
                while (iterator.hasNext()) {
                    iterator.next().remove();
                }
                this.buildingPolygons.clear();
                this.buildingOutlineShown = false;
            }
        } else {
            this.refreshBuildingFloor();
        }
    }

    public final void showFloorSelectorIfNeeded() {
        // Does nothing when a floor selector already exists or the selector is disabled.
        if (stateCallbacks.getFloorSelector() != null || !stateCallbacks.isFloorSelectorEnabled()) {
            return;
        }
        ThreadManager.postCustom(this::showFloorSelector);
    }

    public final void refreshVenueOverlay() {
        if (!QuadaRix.isReady()) return;

        BuildingCollection buildings = QuadaRix.getCurrentInstance().getLoadedBuildings();
        int state = getState();
        // Needs a ready SDK, an active control state as defined by MapControlState, loaded
        // buildings and a map before it looks for the venue.
        if (!MapControlState.isActive(state) || buildings == null) {
            return;
        }
        MapPositionState mapState = stateCallbacks.getMapState();
        if (mapState.mapState.map == null) {
            return;
        }
        notifyVenueAtCameraTarget(this.selectionCallbacks.getOnVenueFoundListener());
    }

    public final boolean requestUpdate(int flags) {
        MapPositionState mapState = stateCallbacks.getMapState();
        // While updates are paused the flags are dropped entirely, not saved.
        if (mapState.updatesPaused) {
            return false;
        }
        int state = getState();
        // Returns true only in state 4, where updateLocations is called at once. States 2, 5 and 7
        // only save the flags, and other states ignore them.
        switch (state) {
            case 2:
            case 5:
            case 7:
                addPendingFlag(flags);
                return false;
            case 6:
                // State 6 redraws the current search results and also keeps the flag for a later
                // replay.
                updateLocations(stateCallbacks.getSearchResults(), flags, null);
                addPendingFlag(flags);
                return false;
            case 4:
                updateLocations(null, flags, null);
                return true;
            default:
                return false;
        }
    }

    public final void updateWatermark() {
        // Skipped when the watermark is switched off, before setMapView, or without a context.
        if (!stateCallbacks.getMapAttributes().showWatermark) return;
        if (this.mapView == null) return;

        final Context context = stateCallbacks.getContext();
        if (context == null) return;

        // On the custom thread, the watermark is inflated, measured and attached to mapView only
        // on the first call. Later calls only reapply margins.
        ThreadManager.postCustom(() -> {
            ViewGroup.MarginLayoutParams params;

            if (watermarkContainer == null) {
                View container = watermarkContainer = LayoutInflater.from(context).inflate(R.layout.misdk_control_watermark, null, false);
                watermarkImage = (ImageView) container.findViewById(R.id.mp_watermark);
                // Pins the image to the end side of the layout: FIT_END for left-to-right and
                // FIT_START for right-to-left.
                int layoutDir = context.getResources().getConfiguration().getLayoutDirection();
                if (layoutDir == View.LAYOUT_DIRECTION_LTR) {
                    watermarkImage.setScaleType(ImageView.ScaleType.FIT_END);
                } else if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
                    watermarkImage.setScaleType(ImageView.ScaleType.FIT_START);
                }

                // Store original values
                params = (ViewGroup.MarginLayoutParams) watermarkImage.getLayoutParams();
                this.watermarkBaseStart = params.getMarginStart();
                this.watermarkBaseTop = params.topMargin;
                this.watermarkBaseEnd = params.getMarginEnd();
                this.watermarkBaseBottom = params.bottomMargin;
                View mapView = this.mapView;
                if (mapView != null) {
                    ((ViewGroup) mapView).addView(watermarkContainer);
                }
            } else {
                params = (ViewGroup.MarginLayoutParams) watermarkImage.getLayoutParams();
            }

            // Margins are rebuilt from the saved base values on every call, so repeated calls
            // don't stack the padding.
            Insets insets = stateCallbacks.getMapAttributes().padding;
            params.setMarginStart(this.watermarkBaseStart + insets.start);
            params.topMargin = this.watermarkBaseTop + insets.top;
            params.setMarginEnd(this.watermarkBaseEnd + insets.end);
            params.bottomMargin = this.watermarkBaseBottom + insets.bottom;

            this.watermarkImage.setLayoutParams(params);
        });
    }

    public final void onMapReady() {
        MapPositionState mapState = stateCallbacks.getMapState();
        // The pending flag is cleared before applying, so the padding is applied once per request.
        if (mapState.watermarkPending) {
            mapState.watermarkPending = false;
            this.applyWatermarkPadding();
        }
    }

    private void addPendingFlag(int flag) {
        // Flags accumulate by bitwise OR, so the same flag arriving twice is kept once.
        pendingEventFlags |= flag;
    }

    public final void loadSolution() {
        Solution solution = QuadaRix.getCurrentInstance().getLoadedSolution();
        MapPositionState mapState = stateCallbacks.getMapState();
        // The watermark shows unless the solution is whitelabel or missing.
        stateCallbacks.getMapAttributes().showWatermark = (solution != null && !solution.mWhitelabel);
        // Collections are allocated only on the first call, with an initial capacity of 128 (1 <<
        // 7). Later calls reuse them.
        if (!mapState.collectionsInitialized) {
            mapState.collectionsInitialized = true;
            int max = 1 << 7;
            this.locationEntries = new SparseArray<LocationViewEntry>(max);
            this.locationsById = new SparseArray<MPLocation>(max);
            this.visibleLocations = new ArrayList<MPLocation>(max);
            this.locationCounts = new SparseIntArray(max);
            this.removedLocations = new ArrayList<MPLocation>();
            this.staleLocations = new SparseArray<MPLocation>();
            this.searchIds = new ArrayList<String>();
            this.activeIds = new HashSet<Integer>();
            this.sphericalUtils = new FastSphericalUtils();
            this.locationBounds = new ConcurrentHashMap<MPLocation, RectF>(max);
            this.locationFlags = new ConcurrentHashMap<MPLocation, Byte>(max);
            this.locationPoints = new ConcurrentHashMap<MPLocation, android.graphics.Point>(max);
            this.pendingIds = new ArrayList<Integer>(max);
            this.pendingUpdates = new ArrayList<MapLocationsUpdate>();
            this.loadState = 0;
            // Ranks from 0 (most urgent) to 11: flags 16, 128, 256, 8, 32, 64, 512, 1024, 2048, 2,
            // 4 and then 1. An unlisted flag reads as 0, because SparseIntArray.get returns 0 for
            // missing keys.
            this.priorityByFlag = new SparseIntArray(12);
            this.priorityByFlag.put(16, 0);
            this.priorityByFlag.put(128, 1);
            this.priorityByFlag.put(256, 2);
            this.priorityByFlag.put(8, 3);
            this.priorityByFlag.put(32, 4);
            this.priorityByFlag.put(64, 5);
            this.priorityByFlag.put(512, 6);
            this.priorityByFlag.put(1024, 7);
            this.priorityByFlag.put(2048, 8);
            this.priorityByFlag.put(2, 9);
            this.priorityByFlag.put(4, 10);
            this.priorityByFlag.put(1, 11);
        }
        // Cleared on every call. locationEntries and staleLocations are not in this list and keep
        // their contents.
        this.locationsById.clear();
        this.visibleLocations.clear();
        this.locationCounts.clear();
        this.removedLocations.clear();
        this.searchIds.clear();
        this.activeIds.clear();
        this.locationBounds.clear();
        this.locationFlags.clear();
        this.locationPoints.clear();
        this.pendingIds.clear();
        this.pendingUpdates.clear();
        this.loadState = 0;
        DisplayRuleManager2 displayRuleManager = stateCallbacks.getDisplayRuleManager();
        // On success, the state becomes 4 right away, before icons finish loading; the icon
        // callback then requests flag 128 to redraw with icons. On failure, state 3 keeps
        // updateLocations from running, since it needs at least 4.
        displayRuleManager.applyDisplayRules(error -> {
            if (error == null) {
                displayRuleManager.loadDisplayRuleIcons(error2 -> {
                    if (error2 == null) {
                        requestUpdate(128);
                    }
                });
                setState(4);
            } else {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(logTag, "ERROR: loadSolutionData() error: " + error.message);
                }
                setState(3);
            }
            // Called on success and on failure, with the error or null.
            listenerCallbacks.invokeLoadingDataReadyCallback(error);
        });
    }

    private void startLocationUpdate(List<MPLocation> locations, int mode, final OnUpdateMapLocationsReady readyCallback) {
        // The old task reference is just dropped here; any cancelling is done by updateLocations
        // before it calls this method.
        if (this.activeTask != null) {
            this.activeTask = null;
        }
        // When the task reports ready, rendering is posted to the custom thread and its completion
        // runs onPendingLoaded to start the next queued update. Without a context or mapView,
        // rendering is skipped but the queue still advances.
        ReadyListener listener = () -> {
            ReadyListener readyListener = () -> {
                onPendingLoaded(mode);
            };
            if (stateCallbacks.getContext() == null || this.mapView == null) {
                readyListener.onResult();
                return;
            }
            ThreadManager.postCustom(() -> {
                renderLocations(readyListener);
            });
        };
        this.activeTask = new LocationUpdateTask(locations, mode, readyCallback, listener, stateCallbacks, displayRules, clusteringEngine, this);
        // Start time that processNextPending uses to measure the run once the queue drains.
        this.updateStartNanos = System.nanoTime();
        ThreadManager.postLocation(this.activeTask);
    }

    // Hands the list to the shared notifier; nothing on this renderer changes.
    public static void cacheLocations(List<MPLocation> locations) {
        LocationUpdateNotifier notifier = LocationUpdateNotifier.getInstance();
        notifier.dispatchUpdate(locations);
    }

    public final void onZoomChanged(int eventType, int flag) {

        MapPositionState mapState = stateCallbacks.getMapState();
        GoogleMapController mapController = mapState.mapState;

        // Nothing happens until a map exists.
        if (mapController.map == null) {
            return;
        }

        // Refresh cached camera position and projection
        mapController.updateCameraPosition();
        mapController.updateProjection();

        this.lastMapEventType = eventType;
        if (eventType == 0) {
            initialZoomPending = true;
        }
        // Zoom comes from the freshly updated camera position, not from the zoomLevel the floor
        // selector check compares against.
        float zoom = mapController.cameraPosition.zoom;
        if (MapControlState.isActive(this.getState())) {
            boolean shouldUpdate = false;
            boolean shouldRefresh = false;
            // Event type 0 updates only for flags 2 and 3. Type 1 updates at most once every 250
            // ms. Any other type updates and also refreshes the venue and the selected POI.
            switch (eventType) {
                case 0:
                    lastMapEvent = flag;
                    switch (flag) {
                        case 1:
                            break;
                        case 2:
                        case 3:
                            shouldUpdate = true;
                            break;
                    }
                    break;

                case 1:
                    long now = System.currentTimeMillis();
                    long delta = now - this.lastUpdateMillis;
                    // For example, two type-1 events 100 ms apart cause one update; the second is
                    // dropped because lastUpdateMillis is set only when an update passes.
                    if (delta > 250L) {
                        lastUpdateMillis = now;
                        shouldUpdate = true;
                    }

                    break;
                default:
                    shouldRefresh = true;
                    shouldUpdate = true;
                    break;
            }

            // Only changes in the whole-number part reach the floor selector: 17.2 and 17.8 both
            // truncate to 17, so they don't notify it.
            if (shouldUpdate && (int) zoom != (int) mapState.mapState.zoomLevel) {
                selectionCallbacks.getFloorSelectorManager().onZoomChanged(zoom);
            }

            if (shouldRefresh) {
                if (QuadaRix.getCurrentInstance().getLoadedVenues() != null) {
                    notifyVenueAtCameraTarget(this.selectionCallbacks.getOnVenueFoundListener());
                }
                selectionCallbacks.updateSelectedPOI(3);
            }

            if (shouldUpdate) {
                // Camera-driven updates use flag 1, the least urgent rank (11).
                updateLocations(null, 1, null);
            }

            // Recorded only while the control state is active.
            this.lastZoom = zoom;
        }
    }

    public final void processNextPending() {
        // An empty queue marks loading as finished and records the time since the last task
        // started; otherwise the oldest deferred update starts.
        if (pendingUpdates.isEmpty()) {
            this.setLoadState(0);
            this.updateDurationNanos = System.nanoTime() - this.updateStartNanos;
        } else {
            MapLocationsUpdate pendingUpdate = pendingUpdates.get(0);
            pendingUpdates.remove(0);
            startLocationUpdate(pendingUpdate.locations, pendingUpdate.requestId, pendingUpdate.readyCallback);
        }
    }

    public final void setLoadState(int state) {
        synchronized (loadLock) {
            loadState = state;
        }
    }

    public final void releaseLocations(List<MPLocation> list) {
        SparseArray<MPLocation> stale = this.staleLocations;
        SparseArray<LocationViewEntry> entries = this.locationEntries;
        // Works on a copy of the list, walking it from the end.
        ArrayList<MPLocation> locations = new ArrayList<MPLocation>(list);
        // Does nothing before loadSolution has created both arrays.
        if (entries != null && stale != null) {
            int i = locations.size();
            while (--i >= 0) {
                MPLocation item = locations.get(i);
                if (item != null) {
                    int locationId = item.numericId;
                    LocationViewEntry view = entries.get(locationId);
                    // Only locations that still have a view entry are moved to staleLocations.
                    // Others are skipped, so the next render pass never sees them.
                    if (view != null) {
                        if (view.view != null) {
                            view.view = null;
                        }
                        item.releaseView();
                        stale.put(locationId, item);
                        entries.remove(locationId);
                    }
                }
            }
        }
    }

    public final void notifyVenueAtCameraTarget(OnVenueFoundAtCameraTargetListener listener) {
        MapPositionState mapState = stateCallbacks.getMapState();
        GoogleMapController mapController = mapState.mapState;
        GoogleMap map = mapController.map;

        // mapController.map must be non-null here.
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        LatLng center = map.getCameraPosition().target;
        VenueCollection venues = QuadaRix.getCurrentInstance().getLoadedVenues();
        Venue nearestVenue = null;
        List<Venue> boundsVenues;

        // The listener is always called, with null when no venues are loaded or none lie in the
        // visible bounds, and otherwise with the in-bounds venue closest to the camera target.
        if (venues != null && bounds != null && (boundsVenues = venues.getVenuesInBounds(bounds)) != null && !boundsVenues.isEmpty()) {
            nearestVenue = VenueCollection.getVenueClosestToCameraTarget(center, boundsVenues);
        }

        listener.onVenueFoundAtCameraTargetListener(nearestVenue);
    }

    public final void setState(int flag) {
        synchronized (stateLock) {
            // Only a real change replays pending events. The replay runs while stateLock is held,
            // so its updateLocations calls read the new state.
            if (flag != this.state) {
                this.state = flag;
                this.applyPendingEvents(flag);
            }
        }
    }

    public final void updateLocations(List<MPLocation> locations, int flag, OnUpdateMapLocationsReady readyCallback) {
        if (this.mapView == null) {
            return;
        }
        int controlState = this.getState();
        // Below state 4 the caller's callback gets nulls at once, so waiting callers are not left
        // hanging.
        if (controlState < 4) {
            if (readyCallback != null) {
                readyCallback.onUpdateMapLocationsReady(null, null);
            }
            return;
        }

        // Location data must be available, either through QuadaRix state 6 or an AVAILABLE
        // location cache.
        if (QuadaRix.getCurrentInstance().state != 6 && LocationCache.getInstance().status != MPLocationSourceStatus.AVAILABLE) {
            return;
        }

        int state = getLoadState();
        int priority = this.priorityByFlag.get(flag);
        int currentFlag;

        LocationUpdateTask task = this.activeTask;
        if (task == null) {
            currentFlag = 256;
        } else {
            currentFlag = this.priorityByFlag.get(task.mode);
        }

        // With load state 0 the new update starts at once. Otherwise a request that ranks no more
        // urgent than the active task's mode is dropped without calling its callback.
        if (state != 0) {

            if (priority > currentFlag) {
                return;
            }

            if (priority == currentFlag) {
                return;
            }

            // A more urgent request cancels a task still at load state 1 or 2 and then starts. At
            // load state 3 or later it is queued in pendingUpdates and started by
            // processNextPending.
            if (state < 3) {
                LocationUpdateTask runningTask = this.activeTask;
                if (runningTask != null && !(runningTask.cancelled.get())) {
                    this.activeTask.cancel();
                }
            } else {
                MapLocationsUpdate pendingUpdate = new MapLocationsUpdate(locations, flag, readyCallback);
                pendingUpdates.add(pendingUpdate);
                return;
            }
        }
        startLocationUpdate(locations, flag, readyCallback);
    }

    public final MPLocation findLocationForMarker(Marker marker) {
        if (marker != null) {
            // Marker tags hold the location's numericId as an Integer, as set in renderLocations.
            // A missing or non-Integer tag gives null.
            Object tag = marker.getTag();
            Integer locationId;
            try {
                locationId = Utils.castAs(Integer.class, tag);
                if (locationId == null) {
                    return null;
                }
            } catch (Exception exc) {
                return null;
            }
            List<MPLocation> locations = QuadaRix.getCurrentInstance().getLoadedLocations();
            if (locations != null) {
                int id = locationId;
                // Loaded locations are searched first and then the current clusters, both
                // linearly, so the first id match wins.
                for (MPLocation location : locations) {
                    if (location.numericId == id) {
                        return location;
                    }
                }
                MapPositionState mapState = stateCallbacks.getMapState();
                for (MPLocationCluster cluster : mapState.clusters) {
                    if (cluster.numericId == id) {
                        return cluster;
                    }
                }
            }
        }
        return null;
    }

    public final void setMapView(View mapView) {
        this.mapView = mapView;
        // Finds Google's own watermark by its tag and saves its margins, so applyWatermarkPadding
        // can always add padding to the originals.
        ImageView watermark = (ImageView) mapView.findViewWithTag("GoogleWatermark");
        this.googleWatermark = watermark;
        if (watermark != null) {
            // Remember the original margins of the Google watermark
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) watermark.getLayoutParams();
            watermarkStartMargin = params.getMarginStart();
            watermarkTopMargin = params.topMargin;
            watermarkEndMargin = params.getMarginEnd();
            watermarkBottomMargin = params.bottomMargin;
        }
    }

    private void addLocationPolygon(MPLocation location, PolygonOptions options) {
        GoogleMap map = stateCallbacks.getMapState().mapState.map;
        // Skipped without a map. It runs on the custom thread, where renderLocations posts it.
        if (map != null) {
            float geometryArea = location.getGeometryArea();
            Range<Integer> zIndexRange = ZIndexRanges.areaPolygons;
            int upper = zIndexRange.getUpper().intValue();
            float lower = zIndexRange.getLower().intValue();
            // Z-index derived from the location's area
            int zIndex = Math.round((upper - geometryArea) % lower + lower);
            Polygon polygon = map.addPolygon(options);
            polygon.setZIndex(zIndex);
            locationPolygons.put(location, polygon);
        }
    }

    public final void registerMarkerClick(Marker marker, GoogleMap.OnMarkerClickListener listener) {
        Object tag = marker.getTag();
        if (tag != null) {
            // The tag is cast to String, so only String-tagged markers can be registered. A
            // listener already stored under the same id is replaced.
            String markerId = (String) tag;
            if (this.markerClickListeners.size() > 0) {
                this.markerClickListeners.remove(markerId);
            }
            this.markerClickListeners.put(markerId, listener);
        }
    }

    private void selectLocations(List locations, OnUpdateMapLocationsReady readyCallback) {
        Context context = stateCallbacks.getContext();
        MapPositionState mapState = stateCallbacks.getMapState();
        if (context != null && mapState.mapState.map != null) {
            // On the custom thread, the current selection is kept only in single-selection mode
            // when exactly one location with the same numericId is requested. Every other case
            // deselects first.
            ThreadManager.postCustom(() -> {
                int s = locations.size();
                if (mapState.selectedLocation != null && this.singleSelection && s == 1) {
                    MPLocation location = (MPLocation) locations.get(0);
                    if (mapState.selectedLocation.numericId != location.numericId) {
                        selectionCallbacks.deselectLocation();
                    }
                } else {
                    selectionCallbacks.deselectLocation();
                }
                // State 6 then makes later requestUpdate calls redraw these search results. Flag 8
                // ranks 3.
                setState(6);
                updateLocations(locations, 8, readyCallback);
            });
            return;
        }
        // Without a context or map, the callback gets nulls at once.
        readyCallback.onUpdateMapLocationsReady(null, null);
    }

    public final void cleanUpLocationViews(SparseArray<MPLocation> staleLocations) {
        // Removes each given location's entry and releases its view. The passed array itself isn't
        // cleared here.
        if (staleLocations.size() > 0) {
            int index = 0;
            while (index < staleLocations.size()) {
                MPLocation location = staleLocations.valueAt(index);
                this.locationEntries.remove(location.numericId);
                location.releaseView();
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogI(logTag, "Running clean up on location view " + index + " of " + (staleLocations.size() - 1));
                }
                index++;
            }
        }
    }

    public final void updatePositionIndicator(PositionResult result) {
        MapPositionState mapState = stateCallbacks.getMapState();
        PositionIndicator indicator = this.positionIndicator;
        if (indicator == null) {
            return;
        }
        GoogleMap map = mapState.mapState.map;
        if (map != null) {
            // The indicator is attached to the map the first time a map is available.
            if (!indicator.mapReady) {
                indicator.setMap(map);
            }
            boolean hasValue = result != null;
            // A new result is placed directly the first time and animated after that. A null
            // result reuses the stored position and only restyles it.
            if (hasValue) {
                PositionResult current = indicator.getPosition();
                if (current == null) {
                    indicator.updatePosition(result);
                } else {
                    indicator.animatePosition(result);
                }
            } else {
                result = indicator.getPosition();
            }

            Marker position = indicator.marker;
            if (position != null) {
                // An indicator without a floor counts as floor 0. A position on another floor than
                // the shown one is drawn at half opacity.
                int posFloor = indicator.hasFloor() ? indicator.getFloor() : 0;
                int f = mapState.currentFloor;
                if (posFloor != f) {
                    position.setAlpha(0.5f);
                } else {
                    position.setAlpha(1.0f);
                }
            }

            if (mapState.indicatorVisible) {
                indicator.show();
            } else {
                indicator.hide();
            }

            // The camera moves only while following is on and a new result was given.
            if (!mapState.followPosition) {
                return;
            }

            if (!hasValue) {
                return;
            }

            LatLng latLng = indicator.getLatLng();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(latLng, "location must not be null.");
            float pan;
            float tilt;
            float bearing;

            // Without bearing follow, the current bearing and tilt are kept and the zoom is
            // clamped; for example, zoom 12 becomes 15 and 21.5 becomes 20.
            if (!mapState.followBearing) {
                pan = mapState.mapState.getZoom();
                // Keep the zoom between 15 and 20
                if (pan < 15.0f) {
                    pan = 15.0f;
                } else if (pan > 20.0f) {
                    pan = 20.0f;
                }
                CameraPosition current = mapState.mapState.cameraPosition;
                bearing = current.bearing;
                tilt = current.tilt;
            } else {
                // With bearing follow, zoom 17 and tilt 48 are fixed, and the result's bearing is
                // used when it has one, else the camera's.
                bearing = result.hasBearing() ? result.getBearing() : mapState.mapState.cameraPosition.bearing;
                tilt = 48.0f;
                pan = 17.0f;
            }

            // The camera animates to the position over 500 ms.
            mapState.mapState.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, pan, tilt, bearing)), 500, null);
        }
    }

    private void updateBuildingPolygons(Building building, int floorIndex) {
        MapPositionState mapState = stateCallbacks.getMapState();
        GoogleMapController mapController = mapState.mapState;
        if (mapController.map == null) {
            return;
        }
        // Outlines need a building, outlineEnabled, and a zoom of at least polygonMinZoom.
        if (building != null && this.outlineEnabled && !(mapController.getZoom() < polygonMinZoom)) {
            String buildingId = building.getId();
            // Returns early when the same building and floor are already outlined, so repeated
            // camera-idle calls don't redraw.
            if (buildingId.equals(lastBuildingId) && floorIndex == lastFloorIndex && buildingOutlineShown) {
                return;
            }
            lastBuildingId = buildingId;
            lastFloorIndex = floorIndex;

            if (!buildingPolygons.isEmpty()) {
                Iterator<Polygon> iterator = buildingPolygons.iterator();
                while (iterator.hasNext()) {
                    iterator.next().remove();
                }
                buildingPolygons.clear();
                buildingOutlineShown = false;
            }

            Floor floor = building.getFloorByZIndex(floorIndex);
            if (floor != null) {
                // The key joins the id and the floor index as text; for example, building "B1" on
                // floor 2 gives "B12".
                String cacheKey = buildingId + floorIndex;
                PolygonOptions[] options = outlineCache.get(cacheKey);
                int i;
                if (options == null) {
                    List<List<List<LatLng>>> outline = floor.getOutlineAsLatLngList();
                    if (outline != null && outline.size() > 0) {
                        int listSize = outline.size();
                        options = new PolygonOptions[listSize];
                        i = listSize;
                        while (--i >= 0) {
                            List<List<LatLng>> paths = outline.get(i);
                            PolygonOptions polygon = new PolygonOptions();
                            // Transparent fill and a highlight-coloured stroke. The z-index of
                            // 1300000 places outlines below the area polygons created at 1300009.
                            polygon.fillColor(0);
                            polygon.strokeColor(highlightColor);
                            polygon.zIndex(1300000.0f);
                            int pathSize = paths.size();
                            // The first path is the outer ring; any further paths become holes.
                            polygon.addAll(paths.get(0));
                            if (pathSize > 1) {
                                for (int hole = 1; hole < pathSize; hole++) {
                                    polygon.addHole(paths.get(hole));
                                }
                            }
                            options[i] = polygon;
                        }
                        outlineCache.put(cacheKey, options);
                    }
                }
                // Outlines are added only while none are on the map, and buildingOutlineShown then
                // stops the early return from being skipped.
                if (options != null && buildingPolygons.isEmpty()) {
                    int polySize = options.length;
                    buildingPolygons = new ArrayList<Polygon>(polySize);
                    i = polySize;
                    while (--i >= 0) {
                        Polygon polygon = mapState.mapState.map.addPolygon(options[i]);
                        buildingPolygons.add(polygon);
                    }
                    buildingOutlineShown = true;
                }
            }
            return;
        }
        // When outlines aren't wanted, the last building and floor are forgotten (MAX_VALUE as the
        // floor), so the next qualifying call draws again.
        lastBuildingId = null;
        lastFloorIndex = Integer.MAX_VALUE;
    }

    public final boolean displaySearchResults(
            final List<MPLocation> list,
            boolean animate,
            int padding,
            boolean singleSelection,
            CameraUpdate cameraUpdate,
            int durationMs,
            GoogleMap.CancelableCallback callback,
            final ReadyListener onComplete
    ) {
        final Context context = stateCallbacks.getContext();
        MapPositionState mapState = stateCallbacks.getMapState();
        // Each early failure returns false but still runs onComplete, so the caller always hears
        // back.
        if (context == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogE(MapLocationRenderer.logTag, "displaySearchResults() - Context is null");
            }
            if (onComplete != null) {
                onComplete.onResult();
            }
            return false;
        }

        if (mapState.mapState.map == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogE(MapLocationRenderer.logTag, "displaySearchResults() - Google Map is null");
            }
            if (onComplete != null) {
                onComplete.onResult();
            }
            return false;
        }

        // A negative duration is rejected before the list is touched.
        if (!Preconditions.checkArgument(durationMs >= 0, "durationMs can't be negative")) {
            if (onComplete != null) {
                onComplete.onResult();
            }
            return false;
        }

        // Removes null entries from the caller's list in place, walking from the end so removals
        // don't shift unvisited indexes.
        int i = list.size();
        while (--i >= 0) {
            MPLocation location = list.get(i);
            if (location == null) {
                list.remove(i);
            }
        }

        this.singleSelection = singleSelection;
        // State 4 is set before the thread starts, so selectLocations can later move to state 6
        // through its own change.
        setState(4);

        if (this.searchThread != null && this.searchThread.isAlive()) {
            this.searchThread.interrupt();
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(MapLocationRenderer.logTag, "displaySearchResults() - Interrupted");
            }
        }

        final OnUpdateMapLocationsReady readyCallback = new OnUpdateMapLocationsReady() {
            @Override
            public final void onUpdateMapLocationsReady(LatLngBounds bounds, List<MPLocation> locations) {
                // Runs once the update is ready and moves the camera on the custom thread; it
                // gives up if the map or context is gone.
                ThreadManager.postCustom(() -> {

                    GoogleMap map = mapState.mapState.map;
                    if (map == null || context == null) {
                        return;
                    }

                    final CameraUpdate update;
                    final GoogleMap.CancelableCallback finalCallback;
                    int locCount = list.size();
                    boolean hasCallback;
                    boolean execCallback;
                    boolean multipleSearch;

                    // When only onComplete is given, it is wrapped in a CancelableCallback that
                    // fires on both finish and cancel. When a callback is given, onComplete isn't
                    // called here.
                    hasCallback = callback != null;
                    execCallback = onComplete != null;
                    if (hasCallback || execCallback) {
                        if (hasCallback) {
                            finalCallback = callback;
                        } else {
                            finalCallback = new GoogleMap.CancelableCallback() {
                                @Override
                                public final void onCancel() {
                                    onComplete.onResult();
                                }

                                @Override
                                public final void onFinish() {
                                    onComplete.onResult();
                                }
                            };
                        }
                    } else {
                        finalCallback = null;
                    }

                    // Two or more locations are framed together, using cameraUpdate when given,
                    // else their bounds with the padding; 0 padding falls back to a dimension
                    // resource. A single location is selected through selectionCallbacks, and an
                    // empty list does nothing.
                    multipleSearch = locCount > 1;
                    if (multipleSearch) {
                        if (cameraUpdate != null) {
                            update = cameraUpdate;
                        } else {
                            int boundsPadding = padding;
                            if (boundsPadding == 0) {
                                boundsPadding = context.getResources().getDimensionPixelSize(R.dimen.misdk_camera_animate_bbox_padding);
                            }
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            int index = 0;
                            MPLocation loc;
                            while (index < list.size()) {
                                loc = list.get(index);
                                builder.include(loc.getLatLng());
                                index += 1;
                            }
                            update = CameraUpdateFactory.newLatLngBounds(builder.build(), boundsPadding);
                        }

                        boolean r = finalCallback != null;
                        // Without animation the camera jumps and the callback finishes at once. A
                        // durationMs of 0 uses the map's default animation length.
                        if (!animate) {
                            map.moveCamera(update);
                            if (r) {
                                finalCallback.onFinish();
                            }
                        } else if (durationMs == 0 && !r) {
                            map.animateCamera(update);
                        } else {
                            if (durationMs == 0) {
                                map.animateCamera(update, finalCallback);
                            } else {
                                map.animateCamera(update, durationMs, finalCallback);
                            }
                        }
                    } else {
                        if (!list.isEmpty()) {
                            MPLocation location = list.get(0);
                            selectionCallbacks.selectLocation(location, animate, true, true, 0.0f, durationMs, finalCallback, false);
                        }
                    }
                });
            }
        };

        // The selection runs on its own thread, whose handle is kept so the next search can
        // interrupt it.
        searchThread = ThreadManager.newThread(() -> selectLocations(list, readyCallback));
        searchThread.start();
        return true;
    }

    private void renderLocations(ReadyListener onComplete) {
        MapPositionState mapState = stateCallbacks.getMapState();
        GoogleMapController mapController = mapState.mapState;
        GoogleMap map = mapController.map;

        // Without a map or mapView nothing is drawn, but onComplete still runs so the
        // deferred-update queue keeps moving.
        if (map == null || this.mapView == null) {
            onComplete.onResult();
            return;
        }

        // Polygon styles are refreshed for the current zoom and floor before any stale location is
        // processed.
        updatePolygonStyles();

        SparseArray<MPLocation> stale = this.staleLocations;
        int staleSize = stale.size();
        if (staleSize > 0) {
            for (int index = 0; index < staleSize; index++) {
                MPLocation location = stale.valueAt(index);
                if (location != null) {
                    LocationView ruleView = location.locationView;
                    if (ruleView != null && ruleView.getActiveRule() != null) {
                        LocationDisplayRule activeRule = location.locationView.getActiveRule();
                        // A visible polygon rule makes the polygon visible. A location that shows
                        // a polygon but whose rule has none loses its polygon and its map entry.
                        if (activeRule.getPolygonDisplayRule() != null && activeRule.getPolygonDisplayRule().getIsVisible()) {
                            location.setPolygonVisible(true);
                        } else if (location.showsPolygon() && activeRule.getPolygonDisplayRule() == null) {
                            location.setPolygonVisible(false);
                            if (locationPolygons.get(location) != null) {
                                locationPolygons.get(location).remove();
                                locationPolygons.remove(location);
                            }
                        }
                    }

                    // Areas and polygon-showing locations that have no polygon yet get one built
                    // from their view's pending rule.
                    if ((location.isLocationOfTypeArea() && !locationPolygons.containsKey(location)) ||
                            (location.showsPolygon() && !locationPolygons.containsKey(location))) {

                        if (location.isLocationOfTypeArea() || location.showsPolygon()) {
                            DisplayRuleManager2 displayRuleManager = stateCallbacks.getDisplayRuleManager();
                            LocationView locationView = location.locationView;
                            if (locationView != null) {
                                LocationDisplayRule pendingRule = locationView.pendingDisplayRule;
                                DisplayRule currentRule = location.typeInfo.displayRule;
                                if (pendingRule != null) {
                                    PolygonDisplayRule polygonRuleCurrent = null;
                                    if (currentRule != null) {
                                        polygonRuleCurrent = currentRule.getPolygonDisplayRule();
                                    }
                                    // The polygon rule comes from the type's rule, else from the
                                    // pending rule, else a new default.
                                    polygonRuleCurrent = polygonRuleCurrent != null || pendingRule.getPolygonDisplayRule() == null ? polygonRuleCurrent : pendingRule.getPolygonDisplayRule();
                                    polygonRuleCurrent = polygonRuleCurrent != null ? polygonRuleCurrent : new PolygonDisplayRule();
                                    polygonRuleCurrent.locationDisplayRule = pendingRule;
                                    polygonRuleCurrent.typeRule = pendingRule.getPolygonDisplayRule();
                                    LocationDisplayRule ruleForLocation = displayRuleManager.getRuleForLocation(location);
                                    // A location without a rule gets a new one assigned. An
                                    // existing rule only has its polygon rule replaced.
                                    if (ruleForLocation == null) {
                                        ruleForLocation = new LocationDisplayRule(location.id, pendingRule, currentRule, location);
                                        displayRuleManager.assignRuleToLocation(ruleForLocation, location);
                                    } else {
                                        ruleForLocation.setPolygonDisplayRule(polygonRuleCurrent);
                                    }
                                    PolygonDisplayRule polygonRule = polygonRuleCurrent;
                                    int fillColor = polygonRule.getFillColorInt();
                                    int strokeColor = polygonRule.getStrokeColorInt();
                                    float strokeWidth = polygonRule.getStrokeWidth();

                                    PolygonOptions options = new PolygonOptions();
                                    options.fillColor(fillColor);
                                    options.strokeColor(strokeColor);
                                    options.strokeWidth(strokeWidth);
                                    options.zIndex(1300009.0f);
                                    options.visible(polygonRule.getIsVisible());

                                    Geometry geometry = location.getGeometry();
                                    if (geometry instanceof PolygonGeometry) {
                                        PolygonGeometry pg = (PolygonGeometry) geometry;
                                        List<List<LatLng>> paths = pg.getGMSPath();
                                        // Only the first path is added as the outline, and the
                                        // polygon itself is added later on the custom thread.
                                        options.addAll(paths.get(0));
                                        ThreadManager.postCustom(() -> addLocationPolygon(location, options));
                                    }
                                }
                            }
                        }

                    } else if (location.isLocationOfTypeArea() && !location.iconSources.isEmpty()) {
                        // Areas that already have a polygon and have icon sources get their marker
                        // icon refreshed from the location's bitmap.
                        LocationView areaView = location.locationView;
                        if (areaView != null) {
                            Marker marker = areaView.marker;
                            if (marker != null) {
                                Bitmap bitmap = location.iconInfo.bitmap;
                                if (bitmap != null) {
                                    areaView.bitmapInfo.setBitmap(0, bitmap);
                                    LocationView locationView = location.locationView;
                                    MarkerIconFactory.applyIconToMarker(locationView.marker, locationView.bitmapInfo);
                                }
                            }
                        }
                    }

                    LocationView view = location.locationView;
                    if (view != null) {
                        // Status 4096 tears down the view completely and skips every remaining
                        // check for this location.
                        if (view.hasRuntimeStatus(4096)) {

                            if (view.bitmapInfo != null) {
                                view.bitmapInfo.bitmapsByType.clear();
                                view.bitmapInfo.bitmapsByType = null;
                                view.bitmapInfo.markerOptions = null;
                                view.bitmapInfo = null;
                            }
                            view.displayRule = null;
                            view.ruleCode = -1;
                            view.pendingDisplayRule = null;
                            view.label = null;
                            view.removeMarker();
                            location.locationView = null;
                            continue;
                        }

                        // 1060 is 1024 | 32 | 4, so any of those bits enters here. A missing
                        // marker is created; an existing one is moved only when bit 1024 is set.
                        if (view.hasRuntimeStatus(1060)) {
                            Marker marker = view.marker;
                            if (marker == null) {
                                if (view.bitmapInfo == null) continue;
                                if (view.bitmapInfo.buildMarkerOptions() == null) {
                                    view.bitmapInfo.markerOptions = MarkerIconFactory.createMarkerOptions(view.bitmapInfo, location);
                                }
                                view.applyPendingRule();
                                // When the rule doesn't match the current zoom, the marker is
                                // still added, with opacity 0 if hideOutOfRange is set.
                                if (view.updateRuleForZoom(true, map.getCameraPosition().zoom)) {
                                    view.applyPendingBitmap();
                                } else {
                                    if (this.viewportState.hideOutOfRange) {
                                        view.setOpacity((byte) 0);
                                    }
                                }

                                MarkerOptions markerOptions = view.bitmapInfo.buildMarkerOptions();
                                // A location whose options have no position gets no marker and
                                // skips the remaining checks.
                                if (markerOptions == null || markerOptions.getPosition() == null) continue;

                                marker = map.addMarker(markerOptions);
                                // The tag lets findLocationForMarker map a tapped marker back to
                                // its location.
                                marker.setTag(location.numericId);
                                view.marker = marker;

                            } else if (view.hasRuntimeStatus(1024)) {
                                LatLng pos = location.getLatLng();
                                int animDuration = location.markerAnimationDuration;
                                if (animDuration > 0) {
                                    MarkerAnimator.animateMarkerTo(marker, pos, animDuration);
                                } else {
                                    marker.setPosition(pos);
                                }
                                view.removeRuntimeStatus(1024);
                            }

                            if (view.hasRuntimeStatus(4)) {
                                view.applyPendingRule();
                            }

                            // 52 is 32 | 16 | 4, so this clears those bits. Bit 1024 is cleared
                            // only in the move branch above.
                            view.removeRuntimeStatus(52);
                        }

                        if (view.hasRuntimeStatus(64)) {
                            view.removeMarker();
                        }

                        if (view.hasRuntimeStatus(2)) {
                            view.setOpacity(view.pendingOpacity);
                            view.removeRuntimeStatus(2);
                        }

                        if (view.hasRuntimeStatus(0x2000)) {
                            // Bit 4 of ruleFlags allows the title and decides whether the info
                            // window is updated.
                            boolean canShowTitle = (view.ruleFlags & 4) != 0;
                            boolean shouldUpdate = canShowTitle;
                            view.updateInfoWindow(shouldUpdate, canShowTitle);
                            view.removeRuntimeStatus(0x2000);
                        }

                        if (view.hasRuntimeStatus(1)) {
                            boolean enabled = (view.ruleFlags & 1) != 0;
                            boolean isDeferred = view.isVisibilityDeferred();
                            // Visibility changes only when enabled or deferred, so a disabled view
                            // that isn't deferred keeps its current visibility.
                            if (enabled || isDeferred) {
                                view.updateVisibility(enabled);
                            }
                            view.removeRuntimeStatus(1);
                        }

                        if (view.hasRuntimeStatus(16384)) {
                            view.applyPendingBitmap();
                        }

                        if (view.hasRuntimeStatus(128)) {
                            view.hideInfoWindow();
                            view.removeRuntimeStatus(128);
                        }

                        if (view.hasRuntimeStatus(0x100)) {
                            view.showInfoWindow();
                            view.removeRuntimeStatus(0x100);
                        }

                        if (view.hasRuntimeStatus(512) && view.isInfoWindowShown()) {
                            if (view.marker != null) {
                                // The info window is shown only from the main or custom thread;
                                // elsewhere checkMainThread is called instead, and the 512 bit is
                                // cleared either way.
                                if (ThreadManager.isOnMainOrCustomThread()) {
                                    view.marker.showInfoWindow();
                                    view.addDeferredChanges(0x20);
                                } else {
                                    Preconditions.checkMainThread();
                                }
                            }
                            view.removeRuntimeStatus(512);
                        }
                    }
                }
            }
        }
        // Cleared after the pass, so each released location is processed once.
        stale.clear();
        onComplete.onResult();
    }

    private void applyPendingEvents(int state) {
        // 1952 is 32 | 128 | 256 | 512 | 1024. When any of these bits is pending in state 4, each
        // is replayed in that order and all pending bits are cleared, including ones that weren't
        // replayed, such as 1, 2 or 4.
        if (state == 4 && (this.pendingEventFlags & 1952) != 0) {
            if ((this.pendingEventFlags & 32) != 0) {
                updateLocations(null, 32, null);
            }

            if ((this.pendingEventFlags & 128) != 0) {
                updateLocations(null, 128, null);
            }

            if ((this.pendingEventFlags & 256) != 0) {
                updateLocations(null, 256, null);
            }

            if ((this.pendingEventFlags & 512) != 0) {
                updateLocations(null, 512, null);
            }

            if ((this.pendingEventFlags & 1024) != 0) {
                updateLocations(null, 1024, null);
            }

            this.pendingEventFlags = 0;
        }
    }

    private void onPendingLoaded(int mode) {
        // The mode is ignored; finishing a render always advances the deferred-update queue.
        this.processNextPending();
    }

    // True while the outlines for lastBuildingId and lastFloorIndex are on the map.
    boolean buildingOutlineShown;
    // False from the constructor; updateBuildingPolygons draws no outlines while it stays false.
    boolean outlineEnabled;
    // Read once from QuadaRix in the constructor.
    int highlightColor;
}
