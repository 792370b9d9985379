/*
 * Keeps one process-wide cache that merges the locations of several MPLocationSource objects and
 * presents them to micommon code through an MILocationSource implementation. Sources report
 * changes through sourceObserver, whose callbacks copy the data and post the work with
 * ThreadManager.postLocation. There, cacheLocations fills the id maps and the MILocationsObserver
 * listeners registered through miLocationSource hear of updates or deletions. Queries go to the
 * native MILocationService, which answers with numeric ids that are mapped back through
 * locationIdsByNumericId and locationsById, so both maps must be filled before a query can return
 * a location. The merged status is recomputed from all sources on each status change, and the
 * cancelled flag stops further update handling and async result delivery.
 */
package com.quadarix.mapssdk;

import android.text.TextUtils;
import android.util.SparseArray;

import com.quadarix.livesdk.MPQuadaRixLiveLocationSource;
import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.MIErrorEnum;
import com.mapspeople.micommon.MIGroup;
import com.mapspeople.micommon.MILocation;
import com.mapspeople.micommon.MILocationService;
import com.mapspeople.micommon.MILocationSource;
import com.mapspeople.micommon.MILocationSourceStatus;
import com.mapspeople.micommon.MILocationsObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single shared instance obtained through getInstance; every query method reads the maps that
 * cacheLocations fills.
 */
class LocationCache {

    static final String TAG;

    static int counter;

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; the
     * constructor also assigns it itself.
     */
    static volatile LocationCache instance;
    /**
     * Once true, onLocationsUpdated ignores new data, and the async query and bulk query tasks
     * return without calling their listener.
     */
    final AtomicBoolean cancelled = new AtomicBoolean();
    MPLocationsObserver locationsObserver;
    MPLocationSource liveLocationSource;
    /**
     * Made lazily by getQuadaRixSource.
     */
    MPQuadaRixLocationSource quadaRixSource;
    /**
     * True when micommon asked for locations before QuadaRix was started and so got an empty list;
     * reset by the next request made after start.
     */
    boolean requestedBeforeStart;
    /**
     * Keyed by string id and kept in step with locationIdsByNumericId by cacheLocations and
     * removeLocations; queryLocations needs both to turn a native result into a location.
     */
    HashMap<String, MPLocation> locationsById;
    SparseArray<String> locationIdsByNumericId;
    /**
     * Reused buffer that getAllLocations empties and refills on each call.
     */
    List<MPLocation> allLocations;
    SparseArray<String> extraNames;
    SparseArray<String> tags;
    SparseArray<String> categories;
    ArrayList<MIGroup> groups;
    /**
     * Merged status of all sources, recomputed in onStatusChanged and translated for micommon by
     * miLocationSource.status().
     */
    MPLocationSourceStatus status;
    MILocationSource miLocationSource;
    /**
     * Native query engine, created only when micommon is loaded; queryLocations calls it directly.
     */
    MILocationService locationService;
    /**
     * Observer meant for sources; its callbacks move every cache change onto the location thread.
     */
    MPLocationsObserver sourceObserver;
    /**
     * Registered micommon observers; each one gets every update and deletion, in list order.
     */
    List<MILocationsObserver> observers;
    /**
     * Sources whose locations are merged; their order sets the order of locations in getLocations
     * and getAllLocations.
     */
    List<MPLocationSource> sources;

    // load the micommon native lib
    static {
        TAG = "ay";
        // Runs once when the class is first used, before any constructor, so the constructor's
        // check of loadedLibraries sees the outcome of this load.
        NativeLibraryLoader.loadLibrary("micommon");
        counter = 0;
    }

    /**
     * When the native library is absent, only the empty collections are made, and locationService,
     * miLocationSource, sourceObserver and status stay null.
     */
    private LocationCache() {
        this.locationService = null;
        this.observers = new ArrayList<>();
        this.sources = new ArrayList<>();
        this.miLocationSource = null;
        this.sourceObserver = null;
        this.requestedBeforeStart = false;
        this.locationsById = new HashMap<>();
        this.locationIdsByNumericId = new SparseArray<>();
        this.allLocations = new ArrayList<>();
        this.tags = new SparseArray<>();
        this.extraNames = new SparseArray<>();
        this.categories = new SparseArray<>();

        // See if the micommon lib was loaded successfully and I can use the MILocationService
        if (NativeLibraryLoader.loadedLibraries != null && NativeLibraryLoader.loadedLibraries.get("micommon") != null) {

            // ask the library to create an instance of the locationservice
            this.locationService = MILocationService.create();
            this.status = MPLocationSourceStatus.NOT_INITIALIZED;

            // Adapter that shows the whole cache to micommon as one source.
            this.miLocationSource = new MILocationSource() {

                /**
                 * @see com.mapspeople.micommon.MILocationSource#addLocationsObserver(MILocationsObserver observer)
                 */
                @Override
                public final void addLocationsObserver(MILocationsObserver observer) {
                    if (observer != null) {
                        // Removing first keeps an observer listed once and moves a re-added one to
                        // the end; a null observer is ignored.
                        LocationCache.this.observers.remove(observer);
                        LocationCache.this.observers.add(observer);
                        return;
                    }
                }

                /**
                 * @see com.mapspeople.micommon.MILocationSource#getLocations()
                 */
                @Override
                public final ArrayList<MILocation> getLocations() {

                    ArrayList<MILocation> locs;
                    boolean isQuadaRixStarted = QuadaRix.isStarted();

                    // Before QuadaRix is started an empty list is returned, and the early
                    // request is recorded in requestedBeforeStart.
                    if (!isQuadaRixStarted) {
                        // Nothing to return until QuadaRix is started
                        LocationCache.this.requestedBeforeStart = true;
                        // Capacity 512 is only a starting size; the list is returned empty.
                        locs = new ArrayList<>(512);
                    } else {
                        LocationCache.this.requestedBeforeStart = false;
                        // calculate the size of the array list before creation
                        int totalCount512 = 0;
                        // Sizes are summed first so the list is allocated once: sources holding
                        // 100 and 40 locations give capacity 140, and a total of zero falls back
                        // to 512.
                        for (MPLocationSource src : LocationCache.this.sources) {
                            totalCount512 += src.getLocations().size();
                        }
                        // Allocate 512 if there are no locations
                        locs = new ArrayList<>(totalCount512 > 0 ? totalCount512 : 512);

                        // copy the cache into the new ArrayList
                        for (MPLocationSource src : LocationCache.this.sources) {
                            final List<MPLocation> sourceLocationsList = src.getLocations();
                            // Each source's locations are cached before conversion, so the id maps
                            // hold every location handed to micommon.
                            cacheLocations(sourceLocationsList, src);

                            for (MPLocation loc : sourceLocationsList) {
                                locs.add(loc.toMILocation());
                            }
                        }
                    }

                    return locs;
                }

                /**
                 * @see com.mapspeople.micommon.MILocationSource#removeLocationsObserver(MILocationsObserver observer)
                 */
                @Override
                public final void removeLocationsObserver(MILocationsObserver observer) {
                    if (observer != null) {
                        LocationCache.this.observers.remove(observer);
                        return;
                    }
                }

                /**
                 * @see com.mapspeople.micommon.MILocationSource#sourceId()
                 */
                @Override
                public final int sourceId() {
                    // The merged source always reports id 0.
                    return 0;
                }

                /**
                 * @see com.mapspeople.micommon.MILocationSource#status()
                 */
                @Override
                public final MILocationSourceStatus status() {
                    // The three named values map by name; any other value becomes UNAVAILABLE.
                    switch (LocationCache.this.status) {
                        case AVAILABLE:
                            return MILocationSourceStatus.AVAILABLE;
                        case INITIALISING:
                            return MILocationSourceStatus.INITIALISING;
                        case NOT_INITIALIZED:
                            return MILocationSourceStatus.NOT_INITIALIZED;
                        default:
                            return MILocationSourceStatus.UNAVAILABLE;
                    }
                }
            };

            // Create the location source observer if not already created
            if (this.sourceObserver == null) {
                this.sourceObserver = new MPLocationsObserver() {

                    // Builds one converted list and passes that same list to every observer.
                    private void notifyLocationsUpdated(List<MPLocation> mPLocationList) {
                        ArrayList<MILocation> milocations = new ArrayList<>(mPLocationList.size());
                        for (MPLocation loc : mPLocationList) {
                            MILocation milocation = loc.toMILocation();
                            // Removing an equal element before adding keeps each location once, at
                            // the position of its last occurrence in the input.
                            milocations.remove(milocation);
                            milocations.add(milocation);
                        }
                        for (MILocationsObserver obs : LocationCache.this.observers) {
                            obs.onLocationsUpdated(milocations, LocationCache.this.miLocationSource);
                        }
                    }

                    // Entries leave both id maps before observers hear of the deletion, so a query
                    // they run in response no longer resolves those locations.
                    private void removeLocations(List<MPLocation> mPLocationList, MPLocationSource mPLocationSource) {
                        int size = mPLocationList.size();
                        for (int i = 0; i < size; i++) {
                            MPLocation mPLocation = mPLocationList.get(i);
                            // Remove the object from the data cache
                            LocationCache.this.locationsById.remove(mPLocation.getId());
                            LocationCache.this.locationIdsByNumericId.remove(mPLocation.numericId);
                        }
                        // Observers get the numeric ids, in input order, not the string ids.
                        ArrayList<Integer> deletedIds = new ArrayList<>(mPLocationList.size());
                        for (MPLocation location : mPLocationList) {
                            int i = location.numericId;
                            deletedIds.add(i);
                        }

                        // Notify observers of deleted items
                        for (MILocationsObserver obs : LocationCache.this.observers) {
                            obs.onLocationsDeleted(deletedIds, LocationCache.this.miLocationSource);
                        }
                    }

                    /**
                     * @see com.quadarix.mapssdk.MPLocationsObserver#onLocationsDeleted(List, MPLocationSource)
                     */
                    @Override
                    public final void onLocationsDeleted(List<MPLocation> mPLocationList, MPLocationSource mPLocationSource) {
                        if (mPLocationList == null) {
                            return;
                        }
                        // remove these locations on our cached data
                        final ArrayList<MPLocation> list = new ArrayList<>(mPLocationList);
                        final MPLocationSource source = mPLocationSource;
                        ThreadManager.postLocation(() -> removeLocations(list, source));
                    }

                    /**
                     * @see com.quadarix.mapssdk.MPLocationsObserver#onLocationsUpdated(List, MPLocationSource)
                     */
                    @Override
                    public final void onLocationsUpdated(List<MPLocation> mPLocationList, MPLocationSource mPLocationSource) {
                        if (mPLocationList == null) {
                            return;
                        }
                        // Once cancelled, updates are dropped before anything is queued.
                        if (LocationCache.this.cancelled.get()) {
                            return;
                        }

                        final ArrayList<MPLocation> locationsList = new ArrayList<>(mPLocationList);
                        // Update local cached data
                        final MPLocationSource source = mPLocationSource;
                        // Caching and the observer notification both run on the SDK thread.
                        ThreadManager.postLocation(() -> {
                            // Caching comes first so observers notified next can already resolve
                            // the new numeric ids through queryLocations.
                            cacheLocations(locationsList, source);
                            notifyLocationsUpdated(locationsList);
                        });
                    }

                    /**
                     * @see com.quadarix.mapssdk.MPLocationsObserver#onStatusChanged(MPLocationSourceStatus, MPLocationSource)
                     */
                    @Override
                    public final void onStatusChanged(MPLocationSourceStatus mPLocationSourceStatus, MPLocationSource mPLocationSource) {
                        // The status argument is not used; the merged value is recomputed from
                        // every source's current status.
                        ThreadManager.postLocation(() -> {

                            int sourceCount = LocationCache.this.sources.size();
                            int unavailable = 0;
                            int initializing = 0;
                            int notinitialized = 0;
                            int available = 0;
                            MPLocationSourceStatus status;

                            // Any status besides the three named ones counts as available.
                            for (MPLocationSource src : LocationCache.this.sources) {
                                switch (src.getStatus()) {
                                    case UNAVAILABLE:
                                        unavailable++;
                                        break;
                                    case INITIALISING:
                                        initializing++;
                                        break;
                                    case NOT_INITIALIZED:
                                        notinitialized++;
                                        break;
                                    default:
                                        available++;
                                        break;
                                }
                            }

                            // Checked in order: a unanimous status wins, then any initialising
                            // source, then no available source. Example: with sources UNAVAILABLE,
                            // NOT_INITIALIZED and AVAILABLE, no count equals 3, initializing is 0
                            // and available is 1, so the result is AVAILABLE; with zero sources,
                            // unavailable equals sourceCount, so the result is UNAVAILABLE.
                            if (unavailable == sourceCount) {
                                status = MPLocationSourceStatus.UNAVAILABLE;
                            } else if (initializing == sourceCount) {
                                status = MPLocationSourceStatus.INITIALISING;
                            } else if (notinitialized == sourceCount) {
                                status = MPLocationSourceStatus.NOT_INITIALIZED;
                            } else if (initializing > 0) {
                                status = MPLocationSourceStatus.INITIALISING;
                            } else if (available == 0) {
                                status = MPLocationSourceStatus.UNAVAILABLE;
                            } else {
                                status = MPLocationSourceStatus.AVAILABLE;
                            }

                            if (status != LocationCache.this.status) {
                                LocationCache.this.status = status;
                            }
                        });
                    }

                };
            }

        }

        // Set here as well as in getInstance, so the instance is published as soon as construction
        // finishes.
        LocationCache.instance = this;
    }

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second check
     * under the class lock keeps two threads from both building an instance.
     */
    public static LocationCache getInstance() {
        if (instance == null) {
            synchronized (LocationCache.class) {
                if (instance == null) {
                    instance = new LocationCache();
                }
            }
        }
        return instance;
    }

    /**
     * Empties the id maps, tags, extraNames and allLocations, then asks each source to clear its
     * own cache.
     */
    public final void clearCaches() {
        this.locationsById.clear();
        this.locationIdsByNumericId.clear();
        this.tags.clear();
        this.extraNames.clear();
        this.allLocations.clear();
        for (MPLocationSource source : this.sources) {
            source.clearCache();
        }
    }

    public final boolean hasSources() {
        return !this.sources.isEmpty();
    }

    /**
     * @return the source of the venue data's locations, made on the first call
     */
    public final MPLocationSource getQuadaRixSource() {
        if (this.quadaRixSource == null) {
            this.quadaRixSource = new MPQuadaRixLocationSource();
        }
        return this.quadaRixSource;
    }

    /**
     * Made on first call, like getQuadaRixSource; neither method adds the source to sources.
     */
    public final MPLocationSource getLiveSource() {
        if (this.liveLocationSource == null) {
            this.liveLocationSource = new MPQuadaRixLiveLocationSource();
        }
        return this.liveLocationSource;
    }

    /**
     * Synchronized because it refills the shared allLocations list; the same list object is
     * returned each time, so its contents change on the next call.
     */
    public final synchronized List<MPLocation> getAllLocations() {
        this.allLocations.clear();
        for (MPLocationSource src : this.sources) {
            this.allLocations.addAll(src.getLocations());
        }
        return this.allLocations;
    }

    /**
     * A null name returns at once; otherwise every location of every source is reset, walking
     * sources and their locations from last to first.
     */
    public final void resetLocations(String name) {
        if (name == null) {
            return;
        }
        int i = this.sources.size();
        while (true) {
            i--;
            if (i >= 0) {
                List<MPLocation> sourceLocationsList = this.sources.get(i).getLocations();
                int locIndex = sourceLocationsList.size();
                while (true) {
                    locIndex--;
                    if (locIndex >= 0) {
                        // Drop the cached data so it is rebuilt on next use
                        MPLocation location = sourceLocationsList.get(locIndex);
                        location.clearCachedData();
                        location.cachedState.reset();
                        location.cachedName = null;
                        location.cachedBuilding = null;
                        location.cachedVenue = null;
                        location.flags |= 0xe;
                        location.cachedCategories = null;
                        location.cachedFloorName = null;
                        location.floorIndex = 0;
                        location.cachedTypeIndex = 0;
                        location.cachedIconIndex = 0;
                        location.cachedMarker = null;
                    } else {
                        break;
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Null or empty ids return null without touching the map; otherwise the result is null when
     * the id has not been cached.
     */
    public final MPLocation getLocation(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return this.locationsById.get(id);
    }

    /**
     * Scans from the end and returns the index (position, not key) of the last tag equal to the
     * argument, or -1; a null tag never matches.
     */
    public final int indexOfTag(String tag) {
        int size = this.tags.size();
        while (true) {
            size--;
            if (size < 0) {
                return -1;
            }
            final String value = this.tags.valueAt(size);
            if (value != null && value.equals(tag)) {
                return size;
            }
        }
    }

    /**
     * Map.put returns the previous entry, so null marks an id seen for the first time, and only
     * then are a numericId generated and the source id recorded. A repeated id replaces the stored
     * object, which keeps whatever numericId it carries. The numeric-to-string entry is written in
     * both cases.
     */
    public final void cacheLocations(List<MPLocation> locationsList, MPLocationSource source) {
        int sourceId = source.getSourceId();
        int locations = locationsList.size();
        for (int locIndex = 0; locIndex < locations; locIndex++) {
            final MPLocation currentLocation = locationsList.get(locIndex);
            // If location did not exist already...
            if (this.locationsById.put(currentLocation.getId(), currentLocation) == null) {
                // Get an unique id
                currentLocation.numericId = Utils.generateId();

                // Save numeric locationId <-> source relation
                currentLocation.sourceId = sourceId;
            }
            // Register the id of the location with its own unique numeric id
            this.locationIdsByNumericId.put(currentLocation.numericId, currentLocation.getId());
        }
    }

    /**
     * Loops i from 0 to size-1 and looks each i up as a key; the stored value must equal the
     * lower-cased argument, and a null argument gives -1.
     */
    public final int indexOfCategory(String category) {
        for (int i = 0; i < this.categories.size(); i++) {
            final String value = this.categories.get(i);
            if (value != null && category != null) {
                if (value.equals(category.toLowerCase())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reports through the listener right away when the chosen source is AVAILABLE or UNAVAILABLE,
     * later through a one-shot status listener otherwise, or at once with success when no QuadaRix
     * source is among sources. With no sources at all, or with auto-loading off while a QuadaRix
     * source exists, the listener is not called here.
     */
    public final void waitForAvailable(final boolean isAutoLoadBuildings, OnResultReadyListener onResultReadyListener) {
        if (this.hasSources()) {
            MPQuadaRixLocationSource quadaRixLocationSource = null;
            // find the last source that's a MPQuadaRixLocationSource
            for (MPLocationSource source : this.sources) {
                // Later matches overwrite earlier ones, so the last one in list order is used.
                if (source instanceof MPQuadaRixLocationSource) {
                    quadaRixLocationSource = (MPQuadaRixLocationSource) source;
                }
            }

            final MPQuadaRixLocationSource finalQuadaRixLocationSource = quadaRixLocationSource;

            // Only with auto-loading on does the QuadaRix source's status decide the result.
            if (isAutoLoadBuildings && quadaRixLocationSource != null) {
                MPLocationSourceStatus status = quadaRixLocationSource.getStatus();
                switch (status) {
                    case AVAILABLE:
                        // Be sure locations will be loaded
                        quadaRixLocationSource.loadLocations(false, onResultReadyListener);
                        return;
                    case UNAVAILABLE:
                        // The error is reported here, and no status listener is installed.
                        onResultReadyListener.onResultReady(new MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR));
                        return;
                }

                // Any status other than AVAILABLE or UNAVAILABLE keeps this listener installed;
                // either of those reports once and then removes it, so the result is delivered a
                // single time.
                quadaRixLocationSource.setInternalOnStatusChangeListener((mSLStatus, sourceIndex) -> {
                    if (mSLStatus == MPLocationSourceStatus.AVAILABLE) {
                        onResultReadyListener.onResultReady(null);
                        finalQuadaRixLocationSource.setInternalOnStatusChangeListener(null);
                    } else if (mSLStatus == MPLocationSourceStatus.UNAVAILABLE) {
                        onResultReadyListener.onResultReady(
                                new MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR));
                        finalQuadaRixLocationSource.setInternalOnStatusChangeListener(null);
                    }
                });
            }
            // Without a QuadaRix source, success is reported at once.
            if (quadaRixLocationSource == null) {
                onResultReadyListener.onResultReady(null);
            }
        }
    }

    public final List<MPLocation> queryLocations(MPQuery query, MPFilter filter) {
        // Must run on the SDK thread; the async methods below reach it through
        // ThreadManager.postLocation.
        Preconditions.checkOnSdkThread();
        HashMap<String, MPLocation> locations = this.locationsById;
        SparseArray<String> unique_ids = this.locationIdsByNumericId;

        // The native service answers with numeric ids, which are turned back into locations
        // through the two id maps.
        ArrayList<Integer> result_ids = this.locationService.getLocations(query.miQuery, filter.miFilter);
        List<MPLocation> results = new ArrayList<>(result_ids.size());

        for (Integer identifier : result_ids) {
            int id = identifier;

            String locationId = unique_ids.get(id);
            // A numeric id with no string id is skipped silently; one whose string id is missing
            // from locationsById is logged and skipped.
            if (locationId != null) {
                MPLocation location = locations.get(locationId);

                if (location != null) {
                    results.add(location);
                } else {
                    dbglog.LogE(TAG, "SHOULDN'T REFER TO LOCATION ID " + locationId + " THAT ARE NOT IN STORE");
                }
            }
        }

        return results;
    }

    public final void getLocationsAsync(MPQuery mPQuery, MPFilter mPFilter, OnLocationsReadyListener listener) {
        // Captured on the calling thread, because the check must reflect the caller, not the
        // thread that runs the posted task.
        final boolean isMainThread = ThreadManager.isOnMainOrCustomThread();
        // A null query or filter is replaced by a default built before posting.
        final MPQuery query = mPQuery == null ? new MPQuery() : mPQuery;
        final MPFilter filter = mPFilter == null ? new MPFilter() : mPFilter;
        ThreadManager.postLocation(() -> {
            if (listener != null) {
                List<MPLocation> results = queryLocations(query, filter);
                // A cancel during the query drops the result, and the listener is then never
                // called.
                if (cancelled.get()) {
                    return;
                }
                // Callers on the main or custom thread get the result through postCustom; other
                // callers get it through executeAsync.
                if (isMainThread) {
                    ThreadManager.postCustom(() -> listener.onLocationsReady(results, null));
                } else {
                    ThreadManager.executeAsync(() -> listener.onLocationsReady(results, null));
                }
            }
        });
    }

    /**
     * Runs one query per filter with a default query and delivers the lists in filter order, so
     * results.get(i) answers filter i.
     */
    public final void getBulkLocations(List<MPFilter> mPFilterList, OnBulkLocationsReadyListener listener) {
        final boolean isMainThread = ThreadManager.isOnMainOrCustomThread();
        ThreadManager.postLocation(() -> {
            if (listener != null) {
                ArrayList<List<MPLocation>> results = new ArrayList<>();
                final MPQuery query = new MPQuery.Builder().build();

                for (MPFilter filter : mPFilterList) {
                    // Cancellation is checked before each filter; a cancel midway discards the
                    // lists already built and no callback happens.
                    if (cancelled.get()) {
                        return;
                    }
                    results.add(queryLocations(query, filter));
                }

                if (isMainThread) {
                    ThreadManager.postCustom(() -> deliverBulkResultDirect(listener, results));
                } else {
                    ThreadManager.executeAsync(() -> deliverBulkResult(listener, results));
                }
            }
        });
    }

    private static void deliverBulkResult(OnBulkLocationsReadyListener listener, List<List<MPLocation>> results) {
        listener.onLocationsReady(results, null);
    }

    private static void deliverBulkResultDirect(OnBulkLocationsReadyListener listener, List<List<MPLocation>> results) {
        listener.onLocationsReady(results, null);
    }

    /**
     * Only a QuadaRix location source gets the new roles and is reloaded. Any other source, or
     * none, leaves everything unchanged.
     */
    public static void setUserRoles(List<UserRole> userRoles) {
        // The roles are assigned before reload so the reload uses them.
        MPLocationSource source = QuadaRix.getQuadaRixLocationSource();
        if (source instanceof MPQuadaRixLocationSource) {
            MPQuadaRixLocationSource quadaRixSource = (MPQuadaRixLocationSource) source;
            quadaRixSource.userRoles = userRoles;
            quadaRixSource.reload();
        }
    }

}
