/*
 * Central singleton of the SDK: it prepares storage and language handling, resolves a gateway,
 * loads the solution and then the app config, venues, buildings, categories, user roles, graph,
 * route layers and data set cache through DataLoader objects, and finally attaches location
 * sources before announcing readiness. Progress is an integer state that moves through setState,
 * which notifies registered state listeners, map controls and the one-shot ready listeners. The
 * numeric order of the STATE_ constants is relied on by range checks. A FlagSet holds independent
 * bits for termination, the kinds of attached sources and the position provider. Public static
 * methods guard on initialization and read or drive the shared instance, while loading callbacks
 * move between the main, custom and location threads through ThreadManager.
 */
package com.quadarix.mapssdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.quadarix.livesdk.LiveDataManager;
import com.quadarix.mapssdk.errors.APIKeyInvalidException;
import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.MIErrorEnum;
import com.quadarix.mapssdk.errors.QuadaRixException;
import com.mapspeople.micommon.MIGroup;
import com.mapspeople.micommon.MILocationSource;
import com.mapspeople.micommon.MILocationStatus;
import com.mapspeople.micommon.MITextProperty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The {@link QuadaRix} is the main entry point of the QuadaRix SDK and is designed to be used as a singleton.
 * {@link #initialize(Context, String)} must be called as soon as possible after the application has started.
 */
public final class QuadaRix {
    static final String TAG = "QuadaRix";

    static {
        // Loaded once when the class is initialized, so the native library is present before any
        // static method or constructor of this class runs.
        NativeLibraryLoader.loadLibrary("micommon");
    }

    // --------------------------------------
    // states
    // --------------------------------------
    static final int STATE_NOT_INITIALIZED = 0;
    /**
     * The values are ordered and compared numerically: isStarted uses state >= STATE_STARTED,
     * isInitializing accepts 1 to 3, and setLocationSources treats everything from
     * STATE_DATA_INTERMEDIATE up as loaded, so renumbering changes those checks.
     */
    static final int STATE_INITIALIZING = 1;
    /**
     * Set by resolveGateway before the gateway and solution are fetched.
     */
    static final int STATE_INTERMEDIATE = 2;
    /**
     * Entered only from requestSync when synchronizeContent is called before the initial load
     * finishes, and set there without notifying listeners.
     */
    static final int STATE_STARTED = 3;
    /**
     * Reached when the initial gateway and solution load ends, with or without error, and by
     * clearCachedData; entering it while stateChangeHandler is active starts a synchronization.
     */
    static final int STATE_DATA_INTERMEDIATE = 4;
    /**
     * Set by continueSynchronizeContent while the loaders run; synchronizeContent and setAPIKey
     * refuse to start in this state.
     */
    static final int STATE_DATA_SYNCHRONIZING = 5;
    /**
     * Set by finishLoading; entering it fires and clears the one-shot ready listeners.
     */
    static final int STATE_DATA_READY = 6;

    // --------------------------------------
    // flags kept in stateFlags
    // --------------------------------------
    private static final int FLAG_QUADARIX_SOURCE_ATTACHED = 1;
    /**
     * Each flag is a distinct bit (1, 2, 64, 128, 256, 512), so flags can be combined with |, as
     * attachLocationSources does to clear both source flags in one call.
     */
    private static final int FLAG_OTHER_SOURCE_ATTACHED = 2;
    /**
     * Removed by continueSynchronizeContent at the start of each synchronization.
     */
    private static final int FLAG_CONTENT_OUTDATED = 64;
    /**
     * Present while a position provider is installed; startPositioning and stopPositioning do
     * nothing without it.
     */
    private static final int FLAG_POSITION_PROVIDER_SET = 128;
    /**
     * Added by setImageProvider when a non-null provider is given.
     */
    private static final int FLAG_CUSTOM_IMAGE_PROVIDER = 256;
    /**
     * Once added, markTerminatingCheck reports true, the getLoaded accessors return null and
     * beginSynchronization stops before loading anything.
     */
    private static final int FLAG_TERMINATING = 512;

    /**
     * One-shot listener from the deprecated setter; called at the next STATE_DATA_READY and then
     * cleared.
     */
    private static OnQuadaRixReadyListener legacyReadyListener;
    /**
     * A single slot, so a newer assignment replaces an earlier one; applyUserRoles parks its retry
     * here while a synchronization runs.
     */
    private static OnQuadaRixReadyListener pendingReadyListener;
    /**
     * Given to the three-argument initialize; receives the error when the gateway or solution load
     * fails, and null when readiness is reached while a ready-listener list exists.
     */
    private static OnLoadingDataReadyListener loadingDataListener;
    /**
     * Static, so it outlives the instance; setAuthToken never stores a null or empty value.
     */
    static String authToken;
    /**
     * Static holder for the deferred source attachment of setLocationSources, so the listener can
     * find itself and unregister.
     */
    static OnInternalStateChangedListener pendingStateListener;
    /**
     * Stored lower-cased by applyApiKey; being static, a later initialize compares its key against
     * the key kept from the previous instance.
     */
    private static String apiKey;
    /**
     * Also handed to UrlClient; retryFailedLoads replaces it with options carrying long timeouts.
     */
    private static MPNetworkOptions networkOptions;
    private static int highLightColor = -1712362290;
    static final String API_KEY_NOT_SET_MESSAGE = TAG + " Error: QuadaRix API Key hasn't been set!";
    static final String LANGUAGE_NOT_SET_MESSAGE = TAG + " Error: QuadaRix SDK language hasn't been set!";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; the
     * application Context is held only through the appContext WeakReference.
     */
    @SuppressLint("StaticFieldLeak")
    static volatile QuadaRix instance = null;

    private HashMap<String, Solution> solutionCache;
    private HashMap<String, AppConfig> appConfigCache;
    private HashMap<String, VenueCollection> venueCache;
    private HashMap<String, BuildingCollection> buildingCache;
    private HashMap<String, CategoryCollection> categoryCache;
    private HashMap<String, List<UserRole>> userRoleCache;
    private HashMap<String, GraphCollection> graphCache;
    /**
     * Maps the lower-cased API key to its DataSet; filled by onDataSetLoaded and read by
     * getDataSet.
     */
    private HashMap<String, DataSet> dataSetCache;

    /**
     * Created together in createLoaders after the API key is applied; null before initialize and
     * after releaseLoaders, so the public accessors check for null before use.
     */
    private DataLoader<AppConfig> appConfigLoader;
    private DataLoader<Solution> solutionLoader;
    private DataLoader<VenueCollection> venueLoader;
    private DataLoader<BuildingCollection> buildingLoader;
    private DataLoader<CategoryCollection> categoryLoader;
    private DataLoader<List<UserRole>> userRoleLoader;
    private DataLoader<GraphCollection> graphLoader;
    private DataLoader<RouteLayerCollection> routingLoader;
    private DataLoader<DataSet> dataSetLoader;

    private ImageProvider imageProvider;
    /**
     * Notified on the main thread by notifySyncListeners at the end of a synchronization and then
     * cleared.
     */
    private List<OnSyncDataReadyListener> syncListeners;
    /**
     * Called at STATE_DATA_READY and then cleared, so a listener added after readiness waits for
     * the next synchronization to finish.
     */
    private List<OnQuadaRixReadyListener> readyListeners;
    private List<MPLocationSourceOnStatusChangedListener> statusListeners;
    /**
     * Set when the DataSetLoader reports back, error or not; getDataSet only logs while it is
     * still false.
     */
    private boolean dataSetReady;
    /**
     * Registered with the application context in doInitialize and unregistered in
     * terminateInstance.
     */
    private ConfigChangeForwarder componentCallbacks;
    /**
     * Keeps the data set cache sync listener from starting more than one synchronization;
     * continueSynchronizeContent also sets it.
     */
    private boolean contentSynced;

    // handles the core operations of the locations
    LocationCache locationService;
    PositionProvider positionProvider;
    /**
     * Created in doInitialize; its density is refreshed by notifyConfigurationChanged.
     */
    DensityHelper environmentInfo;
    // listeners that only get a 'onPositionUpdate' callback
    List<OnPositionUpdateListener> positionListeners;
    List<LocationsUpdatedListener> locationsListeners;
    OnAPIKeyErrorListener apiKeyErrorListener;
    /**
     * May hold null entries, which the loops here skip; getFirstMapControl reads index 0.
     */
    List<MapControl> mapControls;
    List<OnInternalStateChangedListener> stateListeners;
    /**
     * The cache chosen by initializeDataSetCache; its sync task is one of the eight waits in
     * loadAllData.
     */
    MPDataSetCache currentDataSetCache;
    /**
     * Listener saved by requestSync when a call arrives during initialization; stateChangeHandler
     * hands it on once STATE_DATA_INTERMEDIATE is reached.
     */
    OnSyncDataReadyListener pendingSyncListener;
    /**
     * When set, called with null on the main thread by finishVenueLoad after a successful load,
     * then cleared.
     */
    OnSyncDataReadyListener syncReadyListener;
    // Default query and filter used for when no query/filter is added (i.e., querying for all locations)
    MPQuery defaultQuery;
    /**
     * Replaced by each getLocationsOverlappingRect call with the filter it builds.
     */
    MPFilter defaultFilter;
    // Observer for retrieving new locations from the location sources
    MPLocationsObserver locationsObserver;
    private WeakReference<Context> appContext;
    private String googleApiKey;
    /**
     * Volatile so static readers on other threads see updates; most writes go through the
     * synchronized setState, while terminateInstance assigns it directly without notifying anyone.
     */
    volatile int state = STATE_NOT_INITIALIZED;
    private FlagSet stateFlags = new FlagSet();
    private final Lock lock = new ReentrantLock(true);

    private OnLanguageWillChangeListener languageWillChangeListener = (newLanguage, previousLanguage) -> {
    };

    private OnLanguageDidChangeListener languageDidChangeListener = (newLanguage, previousLanguage) -> {
        // Only a real switch away from an existing language is logged; the first assignment has a
        // null previous language.
        if (previousLanguage != null && !previousLanguage.equals(newLanguage)) {
            LogEntry entry = LogEntry.create(LogDomain.CONFIGURATION, Event.LANGUAGE_CHANGED);
            entry.addParameter("language", newLanguage);
            LogManager.getInstance().addEntry(entry);
        }
        // Each non-null control triggers one static MapControl.onLanguageChanged call.
        List<MapControl> controls = mapControls;
        if (controls != null) {
            int size = controls.size();
            while (--size >= 0) {
                if (mapControls.get(size) != null) {
                    MapControl.onLanguageChanged(newLanguage, previousLanguage);
                }
            }
        }
        // On a switch from an existing language, cached locations and loader data are dropped so
        // they are not served in the previous language; a first assignment keeps them.
        if (previousLanguage != null) {
            LocationCache locationService = this.locationService;
            if (locationService != null) {
                locationService.clearCaches();
            }
            resetLoaders();
        }
    };

    /**
     * Reached either as a registered state listener or, when no state listeners are registered or
     * notify is false, directly from setState; only entry into STATE_DATA_INTERMEDIATE acts,
     * starting a synchronization with pendingSyncListener, which may be null.
     */
    private OnInternalStateChangedListener stateChangeHandler = (newState, oldState) -> {
        if (newState == STATE_DATA_INTERMEDIATE) {
            continueSynchronizeContent(newState, pendingSyncListener);
        }
    };

    /**
     * Private so instances come only from getInstance.
     */
    private QuadaRix() {
    }

    /**
     * Indicates that a fatal error has occurred when validating your API key.
     */
    public interface OnAPIKeyErrorListener {
        void onAPIKeyError();
    }

    /**
     * Cancels and drops the solution, app config, venue, building, category, graph and routing
     * loaders, then shuts the location cache down by terminating its sources and clearing both the
     * field and the LocationCache singleton.
     */
    private void releaseLoaders() {
        if (solutionLoader != null) {
            solutionLoader.cancel();
            solutionLoader = null;
        }
        if (appConfigLoader != null) {
            appConfigLoader.cancel();
            appConfigLoader = null;
        }
        if (venueLoader != null) {
            venueLoader.cancel();
            venueLoader = null;
        }
        if (buildingLoader != null) {
            buildingLoader.cancel();
            buildingLoader = null;
        }
        if (categoryLoader != null) {
            categoryLoader.cancel();
            categoryLoader = null;
        }
        if (graphLoader != null) {
            graphLoader.cancel();
            graphLoader = null;
        }
        if (routingLoader != null) {
            routingLoader.cancel();
            routingLoader = null;
        }
        LocationCache locationService = this.locationService;
        if (locationService != null) {
            // Raising cancelled first lets a running buildLocationGroups task stop between its
            // phases.
            locationService.cancelled.set(true);
            List<MPLocationSource> sources = locationService.sources;
            if (sources != null) {
                for (MPLocationSource source : sources) {
                    source.terminate();
                    if (source instanceof MPQuadaRixLocationSource) {
                        MPLocationSource liveSource = locationService.liveLocationSource;
                        // The live source is terminated together with the QuadaRix source and
                        // then nulled, so the check after the loop does not terminate it a second
                        // time.
                        if (liveSource != null) {
                            liveSource.terminate();
                            locationService.liveLocationSource = null;
                        }
                    }
                }
                // The list is emptied before the field is nulled, so any other holder of the same
                // list object also sees it empty.
                locationService.sources.clear();
                locationService.sources = null;
            }
            MPLocationSource liveSource = locationService.liveLocationSource;
            if (liveSource != null) {
                liveSource.terminate();
                locationService.liveLocationSource = null;
            }
            LocationCache.instance = null;
            this.locationService = null;
        }
    }

    /**
     * Like the other getLoaded accessors, it answers null while terminating or before the loader
     * exists, and otherwise returns what the loader has cached without starting a load.
     */
    private CategoryCollection getCategoryCollection() {
        if (!markTerminatingCheck()) {
            if (categoryLoader != null) {
                return categoryLoader.getCachedData();
            }
        }
        return null;
    }

    /**
     * Throws only in developer mode when the key is empty; otherwise it returns the stored key as
     * is, which may be null and is then used as a HashMap key by getDataSet and onDataSetLoaded.
     */
    private static String resolveApiKey() {
        if (TextUtils.isEmpty(apiKey) && dbglog.isDeveloperMode()) {
            throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKeyNoLang(): The API Key hasn't been set yet!");
        }
        return apiKey;
    }

    /**
     * Synchronized on the instance like markTerminatingCheck, so the flag write is seen by the
     * other synchronized readers.
     */
    private synchronized void markTerminating() {
        stateFlags.add(FLAG_TERMINATING);
    }

    private void clearPositionListeners() {
        if (positionListeners != null) {
            positionListeners.clear();
            positionListeners = null;
        }
    }

    /**
     * Order matters: the terminating flag goes up first so getters return null and the
     * synchronization that clearCachedData triggers stops in beginSynchronization; position
     * updates and map controls are stopped before threads shut down, loaders and sources are
     * released after the caches are cleared, and the singleton is nulled last.
     */
    private void terminateInstance() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - iOnApplicationTerminate - ( BEGIN )");
        }
        markTerminating();
        // Passing null stops a running provider, detaches the position listeners, terminates it
        // and clears FLAG_POSITION_PROVIDER_SET.
        setPositionProvider(null);
        destroyMapControls();
        MPImageProvider.get().terminate();
        ThreadManager.getInstance().shutdown();
        // Moves the state to STATE_DATA_INTERMEDIATE, which fires stateChangeHandler; because
        // FLAG_TERMINATING is already set, beginSynchronization returns before any loader runs.
        clearCachedData(true);
        releaseLoaders();
        locationsObserver = null;
        LanguageManager.getInstance().reset();
        // Assigned directly, so state listeners and map controls are not told about this change.
        state = STATE_NOT_INITIALIZED;
        WeakReference<Context> appContext = this.appContext;
        if (appContext != null) {
            appContext.get().unregisterComponentCallbacks(componentCallbacks);
        }
        if (instance.getFirstMapControl() != null) {
            instance.getFirstMapControl().onDestroy();
        }
        // Nulled last so the calls above that read the static instance still reach this object,
        // and a later initialize creates a new one through getInstance.
        instance = null;
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - iOnApplicationTerminate - ( END )");
        }
    }

    /**
     * Clears cached data only and keeps the loaders, so the next load fetches again; the solution,
     * routing and data set loaders keep their caches here.
     */
    private void resetLoaders() {
        if (locationService != null) {
            locationService.clearCaches();
        }
        if (appConfigLoader != null) {
            appConfigLoader.clearCache();
        }
        if (venueLoader != null) {
            venueLoader.clearCache();
        }
        if (buildingLoader != null) {
            buildingLoader.clearCache();
        }
        if (categoryLoader != null) {
            categoryLoader.clearCache();
        }
        if (graphLoader != null) {
            graphLoader.clearCache();
        }
        if (userRoleLoader != null) {
            userRoleLoader.clearCache();
        }
    }

    private void clearApiKeyErrorListener() {
        if (apiKeyErrorListener != null) {
            apiKeyErrorListener = null;
        }
    }

    /**
     * Called after STATE_DATA_READY is reached: map controllers whose own state is not 0, 1, 2 or
     * 3 are refreshed, and live data is told the application state changed when it has been
     * initialized.
     */
    private void notifyApplicationStateChanged() {
        if (mapControls != null) {
            for (MapControl mc : mapControls) {
                if (mc != null) {
                    int mcState = mc.controller.getState();
                    if (mcState != 0 && mcState != 1 && mcState != 2 && mcState != 3) {
                        mc.controller.refresh();
                    }
                }
            }
        }
        if (LiveDataManager.isInitialized()) {
            LiveDataManager.getInstance().onApplicationStateChanged(true);
        }
    }

    /**
     * Groups are rebuilt only when venues, buildings and categories are all cached and the
     * location cache exists; otherwise the existing groups stay as they are.
     */
    private void updateLocationGroups() {
        VenueCollection venueCollection = getLoadedVenues();
        BuildingCollection buildingCollection = getLoadedBuildings();
        CategoryCollection categoryCollection = getCategoryCollection();
        if (venueCollection != null
                && buildingCollection != null
                && categoryCollection != null
                && locationService != null) {
            buildLocationGroups(venueCollection.venues, buildingCollection.buildings, categoryCollection.categories);
        }
    }

    /**
     * Rebuilds the index-to-name map from the solution's types, for example types named A and B
     * give {0: A, 1: B}; posted to the location thread by onSolutionLoaded.
     */
    private void updatePoiTypes() {
        if (this.locationService != null && getLoadedSolution() != null) {
            LocationCache locationService = this.locationService;
            List<POIType> types = getLoadedSolution().getTypes();
            locationService.categories.clear();
            for (int i = 0; i < types.size(); i++) {
                locationService.categories.put(i, types.get(i).getName());
            }
        }
    }

    /**
     * These helpers log only in developer mode and are passed as callbacks to
     * Preconditions.checkInitializedOrNotify.
     */
    private static void logApiKeyValidNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isAPIKeyValid: QuadaRix not initialized");
        }
    }

    private static void logStopPositioningNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "stopPositioning: QuadaRix not initialized");
        }
    }

    private static void logStartPositioningNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "startPositioning: QuadaRix not initialized");
        }
    }

    private static void logSetPositionProviderNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "setPositionProvider: QuadaRix not initialized");
        }
    }

    private static void logIsOnlineNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOnline: QuadaRix not initialized");
        }
    }

    private static void logDownloadNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isAllowedToDownloadData: QuadaRix not initialized");
        }
    }

    private static void logOfflineDataNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "checkOfflineDataAvailability: QuadaRix not initialized");
        }
    }

    private static void logOfflineLocationsNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineLocationsEnabled: QuadaRix not initialized");
        }
    }

    private static void logOfflineTilesNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineTilesEnabled: QuadaRix not initialized");
        }
    }

    private static void logOfflineRoutingNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineRoutingEnabled: QuadaRix not initialized");
        }
    }

    private static void logOfflineModeNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isOfflineModeEnabled: QuadaRix not initialized");
        }
    }

    /**
     * The field is cleared after the call so the listener fires once.
     */
    private void notifySyncReadyListener() {
        syncReadyListener.onSyncReady(null);
        syncReadyListener = null;
    }

    private static void logIsReadyNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isReady: QuadaRix not initialized");
        }
    }

    /**
     * @return The QuadaRix instance, created on first access.
     */
    public static QuadaRix getInstance() {
        // Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
        // check inside the lock stops two threads from both creating an instance; the instance is
        // created but not initialized here.
        if (instance == null) {
            synchronized (QuadaRix.class) {
                if (instance == null) {
                    instance = new QuadaRix();
                }
            }
        }
        return instance;
    }

    private static void logIsSynchronizingNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isSynchronizingContent: QuadaRix not initialized");
        }
    }

    private static void logHasSyncCalledNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "hasSynchronizeContentBeenCalled: QuadaRix not initialized");
        }
    }

    private static void logIsInitializedNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "isInitialized: QuadaRix not initialized");
        }
    }

    private static void logSetApiKeyNotInitialized() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "setAPIKey: QuadaRix not initialized");
        }
    }

    public static void addLocationSourceOnStatusChangedListener(MPLocationSourceOnStatusChangedListener callback) {
        if (callback == null) {
            return;
        }
        if (!Preconditions.checkInitialized()) {
            return;
        }
        QuadaRix mI = instance;
        if (mI.statusListeners == null) {
            mI.statusListeners = new ArrayList<>(2);
        }
        // Removing before adding keeps each callback in the list once and moves it to the end.
        mI.statusListeners.remove(callback);
        mI.statusListeners.add(callback);
    }

    /**
     * Goes through getInstance, so it works before initialize; the listener runs at the next
     * STATE_DATA_READY and is then removed from the list.
     */
    public static void addOnQuadaRixReadyListener(OnQuadaRixReadyListener listener) {
        if (getInstance().readyListeners == null) {
            getInstance().readyListeners = new ArrayList<>();
        }
        getInstance().readyListeners.remove(listener);
        getInstance().readyListeners.add(listener);
    }

    public static void allowToDownloadData(boolean allowed) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        MPConnectivityUtils.setAllowedToDownload(allowed);
    }

    /**
     * Applies the given user roles.
     *
     * @param userRoles the roles to be applied.
     */
    public static void applyUserRoles(List<UserRole> userRoles) {
        // The body runs later on another thread, so the exception below is thrown there rather
        // than from this method.
        ThreadManager.executeAsync(() -> {
            if (getVenues() != null && getVenues().getCurrentVenue() != null) {
                getVenues().getCurrentVenue();
            }
            // While offline the roles are not stored at all.
            if (!isOnline()) {
                dbglog.LogE(TAG, "applyUserRoles is not available offline.");
                return;
            }
            // Stored before the state checks so the later re-application and the location cache
            // see the same list.
            UserRoleHolder.getInstance().userRoles = userRoles;
            // Outside a synchronization the SDK must already be ready; during one, the call is
            // retried through pendingReadyListener.
            if (!isSynchronizingContent()) {
                if (instance.state != STATE_DATA_READY) {
                    throw new QuadaRixException("QuadaRix is not ready yet. Use the onReadyListener on the QuadaRix to see and apply the user roles");
                }
                // While the QuadaRix source is not available, the roles are only stored and the
                // map display is left as it is.
                if (getQuadaRixLocationSource() != null
                        && getQuadaRixLocationSource().getStatus() != MPLocationSourceStatus.AVAILABLE) {
                    LocationCache.getInstance();
                    LocationCache.setUserRoles(userRoles);
                    return;
                }
                // Current locations are cached in the map controller, the selection is cleared on
                // the custom thread and the shown locations are refreshed before the caches are
                // reset.
                if (instance.getFirstMapControl() != null) {
                    instance.getFirstMapControl().controller.cacheLocations(getLocations());
                    ThreadManager.postCustom(() -> instance.getFirstMapControl().deSelectLocation());
                    instance.getFirstMapControl().controller.updateLocations(null, 2, null);
                }
                // Dropping the loader caches makes the next load fetch data again under the new
                // roles.
                instance.resetLoaders();
                LocationCache.getInstance();
                LocationCache.setUserRoles(userRoles);
                return;
            }
            // True in STATE_DATA_SYNCHRONIZING, so applyUserRoles runs again once readiness is
            // reached; the single slot means a later pending call replaces an earlier one.
            if (hasSynchronizeContentBeenCalled()) {
                OnQuadaRixReadyListener listener = () -> applyUserRoles(userRoles);
                getInstance();
                pendingReadyListener = listener;
            }
        });
    }

    public static boolean checkOfflineDataAvailability() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logOfflineDataNotInitialized)) {
            return false;
        }
        QuadaRix mI = instance;
        // True only when all eight loaders checked here (solution, app config, category, venue,
        // building, user role, graph and routing) exist and each has a cached file; the data set
        // loader is not part of the check.
        if (mI.solutionLoader != null && mI.solutionLoader.hasCachedFile()) {
            if (mI.appConfigLoader != null && mI.appConfigLoader.hasCachedFile()) {
                if (mI.categoryLoader != null && mI.categoryLoader.hasCachedFile()) {
                    if (mI.venueLoader != null && mI.venueLoader.hasCachedFile()) {
                        if (mI.buildingLoader != null && mI.buildingLoader.hasCachedFile()) {
                            if (mI.userRoleLoader != null && mI.userRoleLoader.hasCachedFile()) {
                                if (mI.graphLoader != null && mI.graphLoader.hasCachedFile()) {
                                    if (mI.routingLoader != null && mI.routingLoader.hasCachedFile()) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void clearCachedData(boolean fullCleanup) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        QuadaRix mI = instance;
        // Without fullCleanup the call is refused while initializing (states 1 to 3) or
        // synchronizing; in STATE_NOT_INITIALIZED, STATE_DATA_INTERMEDIATE and STATE_DATA_READY it
        // goes ahead.
        if (!fullCleanup) {
            String message = null;
            switch (mI.state) {
                case STATE_INITIALIZING:
                case STATE_INTERMEDIATE:
                case STATE_STARTED:
                    message = "clearCachedData: QuadaRix's is still initializing";
                    break;
                case STATE_DATA_SYNCHRONIZING:
                    message = "clearCachedData: QuadaRix is still synchronizing";
                    break;
            }
            if (message != null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(TAG, message);
                    dbglog.Assert(false, message);
                }
                return;
            }
        }
        //Removing all image cache
        getImageProvider().clearCache();
        mI.resetLoaders();
        // Entering STATE_DATA_INTERMEDIATE with notification lets stateChangeHandler start a new
        // synchronization, so clearing the cache also reloads the data; if the state already is
        // STATE_DATA_INTERMEDIATE, setState does nothing and no reload starts.
        mI.setState(STATE_DATA_INTERMEDIATE, true);
    }

    /**
     * @return the language tag currently applied in the SDK.
     */
    public static String getCurrentLanguage() {
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    public static void disableEventLogging(boolean disableLogging) {
        // A fresh LoggingConfig replaces the whole current config, so its settings other than
        // eventLoggingEnabled take the LoggingConfig defaults.
        LoggingConfig newConfig = new LoggingConfig();
        if (disableLogging) {
            newConfig.eventLoggingEnabled = false;
        } else {
            newConfig.eventLoggingEnabled = true;
        }
        LogManager.getInstance().setLogConfig(newConfig);
    }

    public static void enableOfflineTilesUpdates(boolean enable) {
        // The tile manager and NetworkUtils each keep their own flag, so both are set.
        FloorTileOfflineManager.setAutoUpdate(enable);
        NetworkUtils.setOfflineTilesUpdatesEnabled(enable);
    }

    /**
     * @return True if QuadaRix is in the started state, false if not
     */
    public static boolean isStarted() {
        if (!Preconditions.checkInitialized()) {
            return false;
        }
        // True from STATE_STARTED on, which includes every data state.
        return instance.state >= STATE_STARTED;
    }

    /**
     * The currently active API key for the QuadaRix instance on this device.
     * @return The current active API key. If no API Key has been set or QuadaRix is not initialized, an empty string will be returned.
     */
    public static String getAPIKey() {
        if (!Preconditions.checkInitialized()) {
            return "";
        }
        String currentApiKey = apiKey;
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(!TextUtils.isEmpty(currentApiKey), API_KEY_NOT_SET_MESSAGE);
        }
        if (!TextUtils.isEmpty(currentApiKey)) {
            return String.valueOf(currentApiKey);
        }
        return "";
    }

    public static AppConfig getAppConfig() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        QuadaRix mI = instance;
        if (!mI.markTerminatingCheck()) {
            if (mI.appConfigLoader != null) {
                return mI.appConfigLoader.getCachedData();
            }
        }
        return null;
    }

    /**
     * @return A valid QuadaRix context if this has been setup, else returns null
     */
    public static Context getApplicationContext() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        WeakReference<Context> appContext = instance.appContext;
        if (appContext != null) {
            return appContext.get();
        }
        return null;
    }

    public static List<UserRole> getAppliedUserRoles() {
        return UserRoleHolder.getInstance().userRoles;
    }

    public static String getAuthToken() {
        return authToken;
    }

    /**
     * Requests authentication details from a gateway server.
     * @param gatewayUrl the URL to the gateway server
     * @param onAuthDetailsReadyListener the callback to be called when the details have been requested
     */
    public static void getAuthenticationDetails(String gatewayUrl, OnAuthDetailsReadyListener onAuthDetailsReadyListener) {
        // The listener receives the gateway's auth clients, issuer and required flag on success,
        // or null when loading the gateway reports an error.
        UrlClient.loadGateway(gatewayUrl, (OnResultReadyListener) error -> {
            if (error == null) {
                MPGateway gateway = UrlClient.getGateway();
                MPAuthDetails details = new MPAuthDetails();
                details.authClients = gateway.authClients;
                details.authIssuer = gateway.authIssuer;
                details.authRequired = gateway.authRequired;
                onAuthDetailsReadyListener.onAuthDetailsReady(details);
                return;
            }
            onAuthDetailsReadyListener.onAuthDetailsReady(null);
        });
    }

    public static List<String> getAvailableDefaultLanguages() {
        LanguageManager.getInstance();
        return LanguageManager.getSupportedLanguages();
    }

    public static List<String> getAvailableLanguages() {
        LanguageManager languageManager = LanguageManager.getInstance();
        // Null while the language manager has no solution or the solution lists no languages;
        // otherwise the result of Utils.copyOf over the solution's list.
        Solution solution = languageManager.solution;
        if (solution == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(LanguageManager.TAG, "Solution has not been set on the MPLanguageManager - No available languages");
            }
            return null;
        }
        if (solution.getAvailableLanguages() != null) {
            return Utils.copyOf(languageManager.solution.getAvailableLanguages());
        }
        return null;
    }

    public static Bitmap getBadgedAvailabilityIcon(MPLocation mpLocation, Bitmap originalIcon, BadgePosition position,
            boolean isAvailable, int availableColor, int unavailableColor, float scale) {
        if (originalIcon == null) {
            return null;
        }
        if (getInstance().getFirstMapControl() == null) {
            return null;
        }
        getInstance().getFirstMapControl().getDisplayRule(mpLocation);
        // The badge size scales the original icon, for example a 48x48 icon with scale 0.5 gives a
        // 24x24 badge; Math.round rounds halves up.
        int badgeWidth = Math.round(originalIcon.getWidth() * scale);
        int badgeHeight = Math.round(originalIcon.getHeight() * scale);
        Bitmap badgeIcon;
        if (isAvailable) {
            badgeIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_check_24dp, 0, badgeWidth, badgeHeight, true);
        } else {
            badgeIcon = MarkerIconFactory.createIconBitmap(R.drawable.misdk_baseline_closed_24, 0, badgeWidth, badgeHeight, true);
        }
        badgeIcon.setDensity(originalIcon.getDensity());
        BadgeStyleBuilder builder = new BadgeStyleBuilder(originalIcon, badgeIcon);
        builder.position = position;
        if (isAvailable) {
            builder.backgroundColor = availableColor;
        } else {
            builder.backgroundColor = unavailableColor;
        }
        return BadgeRenderer.render(builder.build(), false);
    }

    public static BuildingCollection getBuildings() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        return instance.getLoadedBuildings();
    }

    public static CategoryCollection getCategories() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        return instance.getCategoryCollection();
    }

    public static DataSet getDataSet() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        QuadaRix optin = instance;
        if (optin.markTerminatingCheck()) {
            return null;
        }
        // Only logs when the data set is not ready; the lookup still runs and may return null or
        // an entry from an earlier load.
        if (!optin.dataSetReady && dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "DataSet is not ready yet");
        }
        // Keyed by the API key alone, without the language that resolveCurrentDataKey adds.
        String currentApiKey = resolveApiKey();
        return optin.dataSetCache.get(currentApiKey);
    }

    /**
     * Returns the default language that the Solution was built with.
     * @return The default language of the Solution.
     */
    public static String getDefaultLanguage() {
        Solution solution = LanguageManager.getInstance().solution;
        if (solution == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(LanguageManager.TAG, "Solution has not been set on the MPLanguageManager - No default language");
            }
            return null;
        }
        return solution.getDefaultLanguage();
    }

    public static String getGoogleAPIKey() {
        if (!Preconditions.checkInitialized()) {
            return "";
        }
        return instance.googleApiKey;
    }

    /**
     * @return The current type highlight color
     */
    public static int getHighLightColor() {
        return highLightColor;
    }

    public static ImageProvider getImageProvider() {
        if (!Preconditions.checkInitialized()) {
            return new ImageProvider() {
                @Override
                public void clearCache() {
                }

                @Override
                public void loadImageAsync(String id, OnSingleImageLoadedListener listener) {
                }

                @Override
                public void loadImagesAsync(List<String> ids, OnMultipleImagesLoadedListener listener) {
                }

                @Override
                public void terminate() {
                }
            };
        }
        return MPImageProvider.get();
    }

    /**
     * @return the Language tag stored inside SDK.
     * @see #setLanguage(String)
     */
    public static String getLanguage() {
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    /**
     * @return Locale derived from the current applied language
     */
    public static Locale getLocale() {
        LanguageManager languageManager = LanguageManager.getInstance();
        // Built once from currentLanguage and kept on the language manager; a non-null stored
        // locale is returned as is.
        if (languageManager.locale == null) {
            if (languageManager.currentLanguage == null && dbglog.isDeveloperMode()) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + "getLocale(): the SDK language hasn't been set yet");
            }
            languageManager.locale = new Locale(languageManager.currentLanguage);
        }
        return languageManager.locale;
    }

    /**
     * Attempts to fetch the location with the given id.
     *
     * @param locationId String representing the location ID
     * @return The location object matching the given ID
     */
    public static MPLocation getLocationById(String locationId) {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        // Null or empty ids return null without touching the location cache.
        if (TextUtils.isEmpty(locationId)) {
            return null;
        }
        // A missing location cache throws in developer mode and returns null otherwise.
        LocationCache locationService = instance.locationService;
        if (locationService != null) {
            return locationService.getLocation(locationId);
        }
        if (dbglog.isDeveloperMode()) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + TAG + ".getLocationById() - [internal] locationService is null");
        }
        return null;
    }

    /**
     * @return A list of the loaded locations; empty if not available
     */
    public static List<MPLocation> getLocations() {
        if (!Preconditions.checkInitialized()) {
            return new ArrayList<>(1);
        }
        List<MPLocation> locations = instance.getLoadedLocations();
        if (locations == null) {
            locations = new ArrayList<>(1);
        }
        return Utils.copyOf(locations);
    }

    /**
     * Fetches MPLocation data from MPLocation data sources.
     *
     * @param listener Callback function used to get results.
     */
    public static void getLocationsAsync(MPQuery query, MPFilter filter, OnLocationsReadyListener listener) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        QuadaRix mI = instance;
        // Without a location cache the listener gets MIError 1040 at once and no search is logged.
        if (mI.locationService == null) {
            if (listener != null) {
                listener.onLocationsReady(null, new MIError(1040));
            }
            return;
        }
        // The search is logged before the query runs: with both query and filter a combined
        // description, otherwise whichever one is present; with neither, the entry carries no
        // parameters.
        LogEntry entry = LogEntry.create(LogDomain.SEARCH, Event.SEARCH_PERFORMED);
        if (filter != null && query != null) {
            LogManager.getInstance();
            entry.addParameter("parameters_used", LogManager.buildFilterQuery(query, filter));
        } else if (query != null) {
            entry.addParameter("parameters_used", query.getLogDescription());
        } else if (filter != null) {
            entry.addParameter("parameters_used", filter.getLogDescription());
        }
        LogManager.getInstance().addEntry(entry);
        // A null listener still logs the search but runs no query.
        if (listener != null) {
            mI.locationService.getLocationsAsync(query, filter, listener);
        }
    }

    public static List<MapStyle> getMapStyles() {
        // Styles come only from the default venue and only in STATE_DATA_READY; otherwise an empty
        // list is returned.
        if (isReady()) {
            VenueCollection venues = getVenues();
            if (venues != null && venues.getDefaultVenue() != null) {
                return venues.getDefaultVenue().getMapStyles();
            }
        }
        return new ArrayList<>(1);
    }

    public static MPLocationSource getQuadaRixLocationSource() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        QuadaRix mI = instance;
        // Developer mode rejects calls made while the state is still STATE_NOT_INITIALIZED.
        if (dbglog.isDeveloperMode() && mI.state == STATE_NOT_INITIALIZED) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + TAG + ".getQuadaRixLocationSource(): Must be called AFTER calling QuadaRix.initialize()");
        }
        LocationCache locationService = mI.locationService;
        if (locationService != null) {
            return locationService.getQuadaRixSource();
        }
        return null;
    }

    public static PositionProvider getPositionProvider() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        return instance.positionProvider;
    }

    public static String getSDKVersion() {
        return "3.12.1";
    }

    public static int getSDKVersionCode() {
        return 412;
    }

    /**
     * @return The currently loaded Solution
     */
    public static Solution getSolution() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        return instance.getLoadedSolution();
    }

    public static SolutionInfo getSolutionInfo() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        SolutionInfo solutionInfo = null;
        Solution solution = instance.getLoadedSolution();
        if (solution != null) {
            solutionInfo = new SolutionInfo(solution.mName, solution.mDefaultLanguage, solution.mAvailableLanguages);
        }
        return solutionInfo;
    }

    public static List<UserRole> getUserRoles() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        QuadaRix mI = instance;
        if (!mI.markTerminatingCheck()) {
            if (mI.userRoleLoader != null) {
                List<UserRole> userRoles = mI.userRoleLoader.getCachedData();
                if (userRoles != null) {
                    return Utils.copyOf(userRoles);
                }
            }
        }
        return null;
    }

    /**
     * @return current venue collection
     */
    public static VenueCollection getVenues() {
        if (!Preconditions.checkInitialized()) {
            return null;
        }
        return instance.getLoadedVenues();
    }

    /**
     * @return true if synchronizeContent has been called
     */
    public static boolean hasSynchronizeContentBeenCalled() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logHasSyncCalledNotInitialized)) {
            return false;
        }
        // True only for STATE_DATA_SYNCHRONIZING and STATE_DATA_READY.
        int currentState = instance.state;
        return currentState != STATE_NOT_INITIALIZED
                && currentState != STATE_INITIALIZING
                && currentState != STATE_INTERMEDIATE
                && currentState != STATE_STARTED
                && currentState != STATE_DATA_INTERMEDIATE;
    }

    /**
     * The entry point of the QuadaRix SDK.
     *
     * @param context Application context
     * @param theApiKey The QuadaRix API key
     */
    public static boolean initialize(Context context, String theApiKey) {
        // Creates the instance if needed; a second call after the SDK has started returns true
        // without initializing again.
        return getInstance().doInitialize(context, theApiKey);
    }

    public static boolean isAPIKeyValid() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logApiKeyValidNotInitialized)) {
            return false;
        }
        Context context = getContext();
        if (context != null) {
            String currentApiKey = getApiKeyOrEmpty();
            // Mode 0 is Context.MODE_PRIVATE. The flag is stored per key, for example key abc
            // reads APIKeyValidity_abc, and defaults to true, so a key never recorded counts as
            // valid.
            return context.getSharedPreferences("com.quadarix.mapssdk.SettingsSharedPreferences", 0)
                    .getBoolean("APIKeyValidity_".concat(String.valueOf(currentApiKey)), true);
        }
        // Without a context the key is taken as valid.
        return true;
    }

    public static boolean isAllowedToDownloadData() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logDownloadNotInitialized)) {
            // isAllowedToDownloadData and isOnline answer true before initialize, while the other
            // checks here answer false.
            return true;
        }
        return MPConnectivityUtils.isAllowedToDownload();
    }

    /**
     * @return Returns {@code true} if the QuadaRix SDK has been initialized, {@code false} otherwise.
     */
    public static boolean isInitialized() {
        return Preconditions.checkInitializedOrNotify(QuadaRix::logIsInitializedNotInitialized);
    }

    public static boolean isOfflineLocationsEnabled() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logOfflineLocationsNotInitialized)) {
            return false;
        }
        return NetworkUtils.isOfflineLocationsEnabled();
    }

    public static boolean isOfflineModeEnabled() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logOfflineModeNotInitialized)) {
            return false;
        }
        return NetworkUtils.isOfflineModeEnabled();
    }

    public static boolean isOfflineRoutingEnabled() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logOfflineRoutingNotInitialized)) {
            return false;
        }
        return NetworkUtils.isOfflineRoutingEnabled();
    }

    public static boolean isOfflineTilesEnabled() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logOfflineTilesNotInitialized)) {
            return false;
        }
        return NetworkUtils.isOfflineTilesEnabled();
    }

    public static boolean isOnline() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logIsOnlineNotInitialized)) {
            return true;
        }
        return MPConnectivityUtils.isOnline();
    }

    public static boolean isReady() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logIsReadyNotInitialized)) {
            return false;
        }
        return instance.state == STATE_DATA_READY;
    }

    /**
     * @return true while QuadaRix loads its first data after initialize.
     */
    static boolean isInitializing() {
        QuadaRix mI = instance;
        // True in STATE_INITIALIZING, STATE_INTERMEDIATE and STATE_STARTED; a null instance counts
        // as not initializing.
        return mI != null && mI.state >= STATE_INITIALIZING && mI.state < STATE_DATA_INTERMEDIATE;
    }

    /**
     * @return true if QuadaRix is currently synchronizing content.
     */
    public static boolean isSynchronizingContent() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logIsSynchronizingNotInitialized)) {
            return false;
        }
        return instance.state == STATE_DATA_SYNCHRONIZING;
    }

    /**
     * Marks the current API key as invalid and notifies the API key error listener.
     */
    public static void onAPIKeyInvalid() {
        // Reads the static instance without a null check, so it must only run while an instance
        // exists.
        QuadaRix mI = instance;
        Context context = getContext();
        if (context != null) {
            SettingsPreferences.clearApiKeyValidity(context, getApiKeyOrEmpty());
        }
        OnAPIKeyErrorListener listener = mI.apiKeyErrorListener;
        if (listener != null) {
            listener.onAPIKeyError();
        }
    }

    public static void onApplicationConfigurationChanged(Configuration newConfig) {
        if (instance == null) {
            return;
        }
        // The instance check comes first because isStartedStatic reads instance without a null
        // check.
        if (!isStartedStatic()) {
            return;
        }
        instance.notifyConfigurationChanged(newConfig);
    }

    @Deprecated
    public static void onApplicationLowMemory() {
    }

    public static void onApplicationTerminate() {
        // A started SDK gets the full teardown; one that never started only destroys its first map
        // control and drops the singleton.
        if (instance != null && isStartedStatic()) {
            instance.terminateInstance();
            return;
        }
        if (instance != null) {
            if (instance.getFirstMapControl() != null) {
                instance.getFirstMapControl().onDestroy();
            }
            instance = null;
        }
    }

    public static void onApplicationTrimMemory(int level) {
    }

    /**
     * The default filter covers a zero-size extent at 0,0 on floor 0 and is replaced by
     * getLocationsOverlappingRect; the default query, built with no criteria, is reused for every
     * rectangle query.
     */
    private void initializeCollections() {
        solutionCache = new HashMap<>(1);
        appConfigCache = new HashMap<>(1);
        venueCache = new HashMap<>(1);
        buildingCache = new HashMap<>(1);
        categoryCache = new HashMap<>(1);
        userRoleCache = new HashMap<>(1);
        graphCache = new HashMap<>(1);
        dataSetCache = new HashMap<>(1);
        defaultQuery = new MPQuery.Builder().build();
        defaultFilter = new MPFilter.Builder().setMapExtend(new MapExtend(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0)))
                .setFloorIndex(0).build();
    }

    public static void removeLocationSourceOnStatusChangedListener(MPLocationSourceOnStatusChangedListener callback) {
        if (callback == null) {
            return;
        }
        // No initialized check here; with no instance the call does nothing.
        QuadaRix mI = instance;
        if (mI != null) {
            List<MPLocationSourceOnStatusChangedListener> listeners = mI.statusListeners;
            if (listeners != null) {
                listeners.remove(callback);
            }
        }
    }

    public static void removeOnQuadaRixReadyListener(OnQuadaRixReadyListener listener) {
        // Uses getInstance, so it creates the instance if none exists.
        if (getInstance().readyListeners == null) {
            return;
        }
        getInstance().readyListeners.remove(listener);
    }

    private void clearAllListeners() {
        clearSyncListeners();
        clearLocationsListeners();
        clearPositionListeners();
        clearApiKeyErrorListener();
    }

    public static boolean setAPIKey(String newApiKey) {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logSetApiKeyNotInitialized)) {
            return false;
        }
        // Refused with false while a synchronization runs.
        if (isSynchronizingContent()) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "setAPIKey(): Can't set the API key while synchronizing data");
            }
            return false;
        }
        // Lower-cased here and again in applyApiKey, so keys differing only in case count as the
        // same key.
        return instance.applyApiKey(newApiKey.toLowerCase(Locale.ROOT));
    }

    public static void setAPIKeyValidityListener(OnAPIKeyErrorListener listener) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        instance.apiKeyErrorListener = listener;
    }

    public static void setAuthToken(String newToken) {
        // Null or empty tokens are ignored, so the stored token cannot be cleared through this
        // method.
        if (newToken != null && !newToken.isEmpty()) {
            authToken = newToken;
        }
    }

    public static void setGoogleAPIKey(String newGoogleApiKey) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        instance.googleApiKey = newGoogleApiKey;
    }

    /**
     * Sets the type highlight color value.
     *
     * @param highLightColor The given type highlight color value
     */
    public static void setHighLightColor(int highLightColor) {
        QuadaRix.highLightColor = highLightColor;
    }

    public static void setImageProvider(ImageProvider imageProvider) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        QuadaRix mI = instance;
        // A null argument puts the default MPImageProvider back in the field.
        if (imageProvider != null) {
            mI.imageProvider = imageProvider;
        } else {
            if (mI.imageProvider != null) {
                mI.imageProvider = null;
            }
            mI.imageProvider = MPImageProvider.get();
        }
        if (imageProvider != null) {
            mI.stateFlags.add(FLAG_CUSTOM_IMAGE_PROVIDER);
        }
    }

    /**
     * Sets the SDK language.
     * @param languageTag Content language code
     * @return {@code true} if the language was successfully set; {@code false} otherwise.
     */
    public static boolean setLanguage(String languageTag) {
        // Null or empty tags fail the argument check and return false without reaching the
        // language manager.
        if (!Preconditions.checkArgument(!TextUtils.isEmpty(languageTag), "Given value cannot be null or an empty string")) {
            return false;
        }
        return LanguageManager.getInstance().setLanguage(languageTag);
    }

    public static void setLocationSources(MPLocationSource[] locationSources, OnResultReadyListener listener) {
        if (!Preconditions.checkInitialized()) {
            return;
        }
        QuadaRix optin = instance;
        // Read now because the result arrives later: a caller on the main or custom thread gets it
        // on the custom thread, any other caller on the main thread.
        boolean isUpdateThread = ThreadManager.isOnMainOrCustomThread();
        int currentState = optin.state;
        // From STATE_DATA_INTERMEDIATE on, sources are attached at once; earlier, attachment waits
        // for the data load. For example a call in STATE_INTERMEDIATE registers the listener below
        // and attaches when onInitialLoadDone moves to STATE_DATA_INTERMEDIATE.
        if (currentState != STATE_NOT_INITIALIZED && currentState != STATE_INITIALIZING
                && currentState != STATE_INTERMEDIATE && currentState != STATE_STARTED) {
            optin.setSourcesInternal(isUpdateThread, locationSources, listener);
            return;
        }
        // Defer attaching the sources until the initial data has been loaded
        pendingStateListener = (newMainState, prevMainState) -> {
            // The listener unregisters on the first change it is notified of; if that change stays
            // below STATE_DATA_INTERMEDIATE, the sources are not attached.
            optin.removeStateListener(pendingStateListener);
            pendingStateListener = null;
            if (newMainState >= STATE_DATA_INTERMEDIATE) {
                optin.setSourcesInternal(isUpdateThread, locationSources, listener);
            }
        };
        optin.addStateListener(pendingStateListener);
    }

    /**
     * Specifies the network options to be used during API calls.
     * @param options Custom NetworkOptions. Will be used in all future network operations
     */
    public static void setNetworkOptions(MPNetworkOptions options) {
        // Stored and handed to UrlClient for all later requests; retryFailedLoads also calls this
        // and replaces whatever was set here.
        networkOptions = options;
        UrlClient.setNetworkOptions(options);
    }

    @Deprecated
    public static void setOnQuadaRixReadyListener(OnQuadaRixReadyListener listener) {
        getInstance();
        // Only one legacy listener is kept; a new call replaces the previous one.
        legacyReadyListener = listener;
    }

    /**
     * Set the position provider component.
     * @param positionProvider a valid PositionProvider instance, or null to remove the current one.
     */
    public static void setPositionProvider(PositionProvider positionProvider) {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logSetPositionProviderNotInitialized)) {
            return;
        }
        QuadaRix mI = instance;
        // The current position listeners are attached to the new provider; updatePositionListeners
        // removes each first, so none is added twice.
        if (positionProvider != null) {
            mI.positionProvider = positionProvider;
            mI.updatePositionListeners(true);
            mI.stateFlags.add(FLAG_POSITION_PROVIDER_SET);
            return;
        }
        if (mI.positionProvider != null) {
            // A running provider is stopped before its listeners are detached and it is
            // terminated.
            if (mI.positionProvider.isRunning()) {
                mI.positionProvider.stopPositioning(null);
            }
            mI.updatePositionListeners(false);
            mI.positionProvider.terminate();
            mI.positionProvider = null;
        }
        mI.stateFlags.remove(FLAG_POSITION_PROVIDER_SET);
    }

    public static void startPositioning() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logStartPositioningNotInitialized)) {
            return;
        }
        QuadaRix mI = instance;
        // Positioning starts only with a provider installed and not already running; the listeners
        // are re-registered on it first.
        if (mI.stateFlags.contains(FLAG_POSITION_PROVIDER_SET)) {
            if (mI.positionProvider != null && !mI.positionProvider.isRunning()) {
                mI.updatePositionListeners(true);
                // The provider receives the current API key, or an empty string when none is set.
                mI.positionProvider.startPositioning(getApiKeyOrEmpty());
            }
        }
    }

    public static void stopPositioning() {
        if (!Preconditions.checkInitializedOrNotify(QuadaRix::logStopPositioningNotInitialized)) {
            return;
        }
        QuadaRix mI = instance;
        // Passing true re-registers the listeners, so they stay attached after positioning stops.
        if (mI.stateFlags.contains(FLAG_POSITION_PROVIDER_SET)) {
            if (mI.positionProvider != null && mI.positionProvider.isRunning()) {
                mI.updatePositionListeners(true);
                mI.positionProvider.stopPositioning(null);
            }
        }
    }

    /**
     * Starts synchronizing content from the QuadaRix service.
     *
     * @param listener {@link OnSyncDataReadyListener} callback interface object.
     * @return <code>true</code> if a synchronization process was fired, else <code>false</code>
     */
    public static boolean synchronizeContent(OnSyncDataReadyListener listener) {
        if (!Preconditions.checkInitialized()) {
            return false;
        }
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "synchronizeContent()");
        }
        return instance.requestSync(listener);
    }

    private void createLoaders() {
        // Must run after applyApiKey in doInitialize and before resolveGateway, whose callback
        // loads the solution through solutionLoader.
        locationService = LocationCache.getInstance();
        appConfigLoader = new AppConfigLoader();
        solutionLoader = new SolutionLoader();
        venueLoader = new VenueDataLoader();
        buildingLoader = new BuildingDataLoader();
        categoryLoader = new CategoryDataLoader();
        userRoleLoader = new UserRoleLoader();
        graphLoader = new GraphCollectionLoader();
        routingLoader = new RouteLayerLoader();
        dataSetLoader = new DataSetLoader();
    }

    private MapControl getFirstMapControl() {
        if (mapControls != null) {
            return mapControls.get(0);
        }
        return null;
    }

    /**
     * Only controls that report isInitialized() as false are destroyed here; terminateInstance
     * destroys the first control separately.
     */
    private void destroyMapControls() {
        if (mapControls != null) {
            for (MapControl mc : mapControls) {
                if (mc != null && !mc.isInitialized()) {
                    mc.onDestroy();
                }
            }
        }
    }

    /**
     * Never returns null, so callers can concatenate it or use it as a preference key directly.
     */
    private static String getApiKeyOrEmpty() {
        String key = apiKey;
        if (key != null) {
            return key;
        }
        return "";
    }

    private void clearLocationsListeners() {
        if (locationsListeners != null) {
            locationsListeners.clear();
            locationsListeners = null;
        }
    }

    private void clearSyncListeners() {
        if (syncListeners != null) {
            syncListeners.clear();
            syncListeners = null;
        }
    }

    /**
     * Re-setting STATE_DATA_SYNCHRONIZING without notification changes nothing when
     * continueSynchronizeContent already set it; when called from the data set cache listener in
     * another state it moves there silently, and stateChangeHandler ignores that state.
     */
    private synchronized void beginSynchronization() {
        if (markTerminatingCheck()) {
            return;
        }
        setState(STATE_DATA_SYNCHRONIZING, false);
        List<MIError> loadErrors = new ArrayList<>(2);
        // The solution loads first; loadAllData adds its error, if any, to the shared list and
        // then starts every other loader.
        loadSolution(error -> loadAllData(loadErrors, null, error));
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    public final synchronized void clearStateListeners() {
        // Also drops stateChangeHandler, so later entries into STATE_DATA_INTERMEDIATE no longer
        // start a synchronization.
        stateListeners = null;
        stateChangeHandler = null;
    }

    public final synchronized List<MPLocation> getLoadedLocations() {
        // Reads the LocationCache singleton rather than the locationService field.
        if (LocationCache.getInstance() != null) {
            return LocationCache.getInstance().getAllLocations();
        }
        return null;
    }

    /**
     * @return The current API key, or an empty string if none has been set.
     */
    public static String getSafeAPIKey() {
        return getApiKeyOrEmpty();
    }

    private void loadUserRoles(OnResultReadyListener listener) {
        // The loaded value is discarded and only the error is passed on; callers read the data
        // later from the loader's cache.
        userRoleLoader.load((list, errorMessage) -> listener.onResultReady(errorMessage));
    }

    private void loadBuildings(OnResultReadyListener listener) {
        buildingLoader.load((buildingCollection, errorMessage) -> listener.onResultReady(errorMessage));
    }

    private void loadGraph(OnResultReadyListener listener) {
        // A null collection without error means nothing new came back: the cached one is used, but
        // only if the routing provider has no graph yet. A fresh collection G always replaces;
        // null with a graph already set leaves it; null with none set installs the cached one.
        graphLoader.load((graphCollection, errorMessage) -> {
            if (errorMessage == null) {
                boolean notLoaded = graphCollection == null;
                if (graphCollection == null) {
                    graphCollection = graphLoader.getCachedData();
                }
                if (!notLoaded || !MPRoutingProvider.isGraphSet()) {
                    if (graphCollection != null) {
                        MPRoutingProvider.setGraphCollection(graphCollection);
                    } else {
                        dbglog.isDeveloperMode();
                    }
                }
            }
            // The listener hears the error on every path through this callback, so loadAllData's
            // latch counts this loader down.
            listener.onResultReady(errorMessage);
        });
    }

    private void loadLocations(OnResultReadyListener listener) {
        // With no context, or once termination has begun, the listener is never called, so
        // finishLoading does not run for this load.
        if (getContext() != null && !markTerminatingCheck()) {
            LocationCache locationService = this.locationService;
            if (locationService != null) {
                // With no sources yet, the default QuadaRix source is attached, which also
                // loads the locations.
                if (!locationService.hasSources()) {
                    // No sources attached yet: attach the default QuadaRix source
                    attachLocationSources(null, error -> ThreadManager.postMain(() -> deliverResult(listener, error)));
                    return;
                }
                // With sources already attached, locations are reloaded by waiting on them again,
                // on the location thread.
                ThreadManager.postLocation(() -> reloadLocations(listener));
                return;
            }
            // A missing location cache reports MIError 1040 on the main thread.
            ThreadManager.postMain(() -> notifyNotInitialized(listener));
        }
    }

    public static boolean initialize(Context context, String theApiKey, OnLoadingDataReadyListener listener) {
        // Stored before initializing so gateway and solution failures during it can be reported.
        loadingDataListener = listener;
        return getInstance().doInitialize(context, theApiKey);
    }

    private static void notifyNotInitialized(OnResultReadyListener listener) {
        listener.onResultReady(new MIError(1040));
    }

    private void reloadLocations(OnResultReadyListener listener) {
        // The result is posted to the main thread unless termination has begun.
        locationService.waitForAvailable(true, error -> notifyResultOnMainThread(listener, error));
    }

    private static void notifyNullResult(OnResultReadyListener listener) {
        listener.onResultReady(null);
    }

    public final synchronized boolean markTerminatingCheck() {
        return stateFlags.contains(FLAG_TERMINATING);
    }

    private void loadCategories(OnResultReadyListener listener) {
        categoryLoader.load((categoryCollection, errorMessage) -> listener.onResultReady(errorMessage));
    }

    /**
     * @return The current internal QuadaRix Context, or null.
     */
    public static Context getContext() {
        // Dereferences the static instance directly, so it must not be called while instance is
        // null.
        WeakReference<Context> appContext = instance.appContext;
        if (appContext != null) {
            return appContext.get();
        }
        return null;
    }

    public static String resolveCurrentDataKey() {
        // Joins key and language, for example abc and en give abc_en; in developer mode the three
        // checks choose the message naming what is missing.
        String currentLanguage = LanguageManager.getInstance().getCurrentLanguage();
        if (dbglog.isDeveloperMode()) {
            boolean apiKeyNotSet = TextUtils.isEmpty(getAPIKey());
            boolean languageNotSet = TextUtils.isEmpty(currentLanguage);
            if (apiKeyNotSet && languageNotSet) {
                throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKey(): API Key and language haven't been set yet!");
            }
            if (apiKeyNotSet) {
                throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKey(): The API Key hasn't been set yet!");
            }
            if (languageNotSet) {
                throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "iResolveCurrentDataKey(): The language hasn't been set yet!");
            }
        }
        return getAPIKey() + "_" + currentLanguage;
    }

    public static String getResolvedAPIKey() {
        return resolveApiKey();
    }

    public final Solution getLoadedSolution() {
        if (!markTerminatingCheck()) {
            if (solutionLoader != null) {
                return solutionLoader.getCachedData();
            }
        }
        return null;
    }

    public final BuildingCollection getLoadedBuildings() {
        if (!markTerminatingCheck()) {
            if (buildingLoader != null) {
                return buildingLoader.getCachedData();
            }
        }
        return null;
    }

    /**
     * @return True if initialize has been called and the SDK has not been terminated
     */
    public static boolean isStartedStatic() {
        // Reads instance without a null check; callers check instance first.
        return instance.state > STATE_NOT_INITIALIZED;
    }

    private void loadVenues(OnResultReadyListener listener) {
        venueLoader.load((venueCollection, errorMessage) -> listener.onResultReady(errorMessage));
    }

    public static DensityHelper getEnvironmentInfo() {
        return instance.environmentInfo;
    }

    private static void deliverResult(OnResultReadyListener listener, MIError errorMessage) {
        listener.onResultReady(errorMessage);
    }

    private boolean doInitialize(Context context, String newApiKey) {
        // File storage, language defaults, the bundled offline-data assets and the offline bundle
        // are prepared on every call, even when the SDK has already started and the call returns
        // early below.
        FileManager.init(context);
        LanguageManager.initialize();
        FileManager.copyAssets(context, "offline-data", "offline-data");
        OfflineDataBundle.prepare(newApiKey);
        if (isStartedStatic()) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "initialize(): Already called!");
            }
            return true;
        }
        // Set before the context check, so from here on a repeated initialize returns early.
        setState(STATE_INITIALIZING, true);
        // Developer mode requires an Application, or a context whose application context is one;
        // outside developer mode any context is accepted.
        if (!(context instanceof Application) && dbglog.isDeveloperMode()
                && !(context.getApplicationContext() instanceof Application)) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + "initialize(): appContext is not an Application context");
        }
        appContext = new WeakReference<>(context);
        // See if the sdk has been reinstantiated with a different version
        if (SettingsPreferences.isSdkVersionChanged(context, getSDKVersion(), getSDKVersionCode())) {
            // On a version change the directory of every managed data set cache is cleared.
            MPDataSetCacheManager.initialize(context);
            for (MPDataSetCache cache : MPDataSetCacheManager.getInstance().getManagedDataSets()) {
                FileManager.getInstance().clearDirectory(cache.getDataSetId());
            }
        }
        // Saved on every initialize so the next start compares against the values saved now.
        SettingsPreferences.saveSdkVersion(context, getSDKVersion(), getSDKVersionCode());
        environmentInfo = new DensityHelper(context);
        componentCallbacks = new ConfigChangeForwarder();
        appContext.get().registerComponentCallbacks(componentCallbacks);
        initializeCollections();
        clearAllListeners();
        // The key is applied before createLoaders, so on a fresh instance there is no location
        // cache yet for updateApiKeyCache to reset.
        applyApiKey(newApiKey);
        createLoaders();
        // The data set id is the lower-cased key, the same form applyApiKey stores.
        initializeDataSetCache(newApiKey.toLowerCase(Locale.ROOT));
        // Listen for SyncResult from sync operations
        MPDataSetCacheManager.getInstance().addMPDataSetCacheSyncListener((cache, result) -> {
            // A result of 2 for the current data set starts one synchronization, but only while
            // contentSynced is false, which continueSynchronizeContent also sets.
            if (result == 2 && currentDataSetCache != null
                    && cache.getDataSetId().equals(currentDataSetCache.getDataSetId()) && !contentSynced) {
                contentSynced = true;
                beginSynchronization();
            }
        });
        // Starts the chain gateway, then solution, then STATE_DATA_INTERMEDIATE, which
        // stateChangeHandler turns into the first synchronization.
        resolveGateway(error -> onGatewayResolved(true, error));
        LiveDataManager.initialize(context);
        return true;
    }

    private void loadAppConfig(OnResultReadyListener listener) {
        appConfigLoader.load((appConfig, errorMessage) -> listener.onResultReady(errorMessage));
    }

    /**
     * Unlike the sibling accessors, it logs in developer mode when it cannot answer.
     */
    public final VenueCollection getLoadedVenues() {
        if (!markTerminatingCheck()) {
            if (venueLoader != null) {
                return venueLoader.getCachedData();
            }
        }
        if (dbglog.isDeveloperMode()) {
            dbglog.LogW(TAG, "Trying to get VenueCollection when: isTerminating(): " + markTerminatingCheck()
                    + " and mVenueLoader null: " + (venueLoader == null));
        }
        return null;
    }

    private void notifyResultOnMainThread(OnResultReadyListener listener, MIError errorMessage) {
        // Results that arrive after termination has begun are dropped.
        if (markTerminatingCheck()) {
            return;
        }
        ThreadManager.postMain(() -> listener.onResultReady(errorMessage));
    }

    private void initializeDataSetCache(String dataSetId) {
        // An existing cache for the id is reused, otherwise one with BASIC scope is added; without
        // a context currentDataSetCache stays as it was, and if it is null loadAllData counts that
        // as an error.
        Context context = getApplicationContext();
        if (context != null) {
            MPDataSetCacheManager.initialize(context);
            MPDataSetCacheManager manager = MPDataSetCacheManager.getInstance();
            MPDataSetCache cache = manager.getDataSetByID(dataSetId);
            if (cache != null) {
                // If the cache is already created, just use it
                currentDataSetCache = cache;
                return;
            }
            currentDataSetCache = manager.addDataSetWithCachingScope(dataSetId, MPDataSetCacheScope.BASIC);
        }
    }

    public static QuadaRix getCurrentInstance() {
        return instance;
    }

    /**
     * On error, initialization still moves to STATE_DATA_INTERMEDIATE, so the synchronization that
     * follows loads the solution again.
     */
    private void onSolutionLoaded(boolean started, MIError errorMessage) {
        if (errorMessage != null) {
            OnLoadingDataReadyListener listener = loadingDataListener;
            if (listener != null) {
                listener.onLoadingDataReady(errorMessage);
            }
            setState(STATE_DATA_INTERMEDIATE, true);
            return;
        }
        if (getSolution() != null) {
            LanguageManager languageManager = LanguageManager.getInstance();
            languageManager.solution = getSolution();
            // The solution's default language is applied only when there is neither a current nor
            // a pending language, so a language already chosen is kept.
            if (languageManager.solution.getDefaultLanguage() != null
                    && languageManager.currentLanguage == null && languageManager.pendingLanguage == null) {
                languageManager.applyLanguage(null, languageManager.solution.getDefaultLanguage());
            }
        }
        if (!LanguageManager.isInitialized()) {
            LanguageManager.initialize();
        }
        LanguageManager.getInstance();
        LanguageManager.addLanguageDidChangeListener(languageDidChangeListener);
        LanguageManager.getInstance();
        LanguageManager.addLanguageWillChangeListener(languageWillChangeListener);
        // On every path shown, started is true, so this moves to STATE_DATA_INTERMEDIATE.
        onInitialLoadDone(started, null);
        LanguageManager.getInstance().applyPendingLanguage();
        ThreadManager.postLocation(this::updatePoiTypes);
    }

    private void onInitialLoadDone(boolean started, MIError errorMessage) {
        setState(started ? STATE_DATA_INTERMEDIATE : STATE_NOT_INITIALIZED, true);
    }

    public final synchronized void notifyLocationsDeleted(List<MPLocation> locations, int sourceId) {
        // Called straight from the location observer, so it runs on whichever thread the source
        // reports from, under the instance lock.
        List<LocationsUpdatedListener> listeners = this.locationsListeners;
        if (listeners != null) {
            for (LocationsUpdatedListener listener : listeners) {
                if (listener != null) {
                    listener.onLocationsDeleted(locations, sourceId);
                }
            }
        }
    }

    /**
     * Remove-then-add keeps one entry per listener; a null listener is stored but skipped when
     * notifying.
     */
    public final synchronized void addSyncListener(OnSyncDataReadyListener listener) {
        if (syncListeners == null) {
            syncListeners = new ArrayList<>(2);
        }
        syncListeners.remove(listener);
        syncListeners.add(listener);
    }

    private void loadSolution(OnResultReadyListener listener) {
        solutionLoader.load((solution, errorMessage) -> listener.onResultReady(errorMessage));
    }

    private synchronized void removeStateListener(OnInternalStateChangedListener listener) {
        // Nulling an emptied list makes setState fall back to calling stateChangeHandler directly.
        List<OnInternalStateChangedListener> selectedStateListeners = stateListeners;
        if (selectedStateListeners == null) {
            return;
        }
        selectedStateListeners.remove(listener);
        if (stateListeners.isEmpty()) {
            stateListeners = null;
        }
    }

    private void updateApiKeyCache(String newApiKey) {
        if (newApiKey == null) {
            return;
        }
        LocationCache locationService = this.locationService;
        if (locationService != null) {
            locationService.resetLocations(newApiKey);
        }
    }

    /**
     * Offline, resolveGateway reports success at once, so the solution load runs without a
     * gateway.
     */
    private void onGatewayResolved(boolean started, MIError errorMessage) {
        if (errorMessage != null) {
            OnLoadingDataReadyListener listener = loadingDataListener;
            if (listener != null) {
                listener.onLoadingDataReady(errorMessage);
            }
            setState(STATE_DATA_INTERMEDIATE, true);
            return;
        }
        loadSolution(solutionError -> onSolutionLoaded(started, solutionError));
    }

    private boolean applyApiKey(String newApiKey) {
        // Keys are compared case-insensitively after lower-casing, for example stored abc and new
        // ABC take the same-key branch.
        String lowercasedNewApiKey = newApiKey.toLowerCase(Locale.ROOT);
        String offlineDataApiKey = NetworkUtils.getOfflineDataApiKey();
        // A non-empty bundled offline key must match; a mismatch throws in developer mode and is
        // let through otherwise.
        if (!TextUtils.isEmpty(offlineDataApiKey) && !lowercasedNewApiKey.equalsIgnoreCase(offlineDataApiKey)
                && dbglog.isDeveloperMode()) {
            throw new APIKeyInvalidException(dbglog.GENERAL_TAG + "setAPIKey(): QuadaRix was initialised with a API Key that does not correspond to the bundled offline data");
        }
        String currentApiKey = apiKey;
        // A null stored key means no key has been set yet; a different non-empty key is a change.
        // Both start a new log package and call notifyLanguageChanged, which may restart the SDK.
        if (currentApiKey == null || (!TextUtils.isEmpty(currentApiKey) && !lowercasedNewApiKey.equalsIgnoreCase(currentApiKey))) {
            updateApiKeyCache(lowercasedNewApiKey);
            apiKey = lowercasedNewApiKey;
            LogManager log = LogManager.getInstance();
            if (log.hasCurrentPackage()) {
                log.finishPackage();
            }
            log.init(getApplicationContext());
            log.addEntry(LogEntry.create(LogDomain.APP_LIFE_TIME, Event.QUADARIX_INSTANTIATED));
            notifyLanguageChanged(lowercasedNewApiKey, currentApiKey);
        } else if (!TextUtils.isEmpty(currentApiKey) && lowercasedNewApiKey.equalsIgnoreCase(currentApiKey)) {
            LogManager log = LogManager.getInstance();
            if (!log.hasCurrentPackage()) {
                log.init(getApplicationContext());
                log.addEntry(LogEntry.create(LogDomain.APP_LIFE_TIME, Event.QUADARIX_INSTANTIATED));
            }
        }
        // Returns true on every path; the exception above is the only other outcome.
        return true;
    }

    private synchronized void setState(int newState, boolean notify) {
        int oldState = state;
        // Nothing happens when the state is unchanged, so repeated calls neither notify nor fire
        // the ready listeners twice.
        if (oldState != newState) {
            state = newState;
            List<OnInternalStateChangedListener> selectedStateListeners;
            // With notify and at least one registered listener, a snapshot of the list is
            // notified, so listeners may remove themselves during the loop; otherwise only
            // stateChangeHandler is called.
            if (notify && (selectedStateListeners = stateListeners) != null && selectedStateListeners.size() != 0) {
                if (stateListeners != null) {
                    ArrayList<OnInternalStateChangedListener> listenersCopy = new ArrayList<>(stateListeners);
                    int size = listenersCopy.size();
                    for (int i = 0; i < size; i++) {
                        OnInternalStateChangedListener stateChangedListener = listenersCopy.get(i);
                        if (stateChangedListener != null) {
                            stateChangedListener.onStateChanged(newState, oldState);
                        }
                    }
                }
                List<MapControl> controls = mapControls;
                if (controls != null) {
                    for (MapControl mc : controls) {
                        if (mc != null) {
                            // Called once per non-null map control.
                            MapControl.onStateChanged(newState, oldState);
                        }
                    }
                }
            } else {
                OnInternalStateChangedListener handler = this.stateChangeHandler;
                if (handler != null) {
                    handler.onStateChanged(newState, oldState);
                }
            }
            // Ready callbacks run in the order pending, legacy, then the list, and each is cleared
            // so it fires once.
            if (newState == STATE_DATA_READY) {
                LogManager.getInstance().addEntry(LogEntry.create(LogDomain.APP_LIFE_TIME, Event.SDK_LOADED));
                OnQuadaRixReadyListener pending = pendingReadyListener;
                if (pending != null) {
                    pending.onQuadaRixReady();
                    pendingReadyListener = null;
                }
                OnQuadaRixReadyListener legacy = legacyReadyListener;
                if (legacy != null) {
                    legacy.onQuadaRixReady();
                    legacyReadyListener = null;
                }
                List<OnQuadaRixReadyListener> listeners = readyListeners;
                if (listeners != null) {
                    for (OnQuadaRixReadyListener onQuadaRixReadyListener : listeners) {
                        onQuadaRixReadyListener.onQuadaRixReady();
                    }
                    readyListeners.clear();
                    // Sits inside the ready-list block, so the loading-data listener gets null
                    // only when a ready-listener list exists.
                    OnLoadingDataReadyListener loadingListener = loadingDataListener;
                    if (loadingListener != null) {
                        loadingListener.onLoadingDataReady(null);
                    }
                }
            }
        }
    }

    /**
     * The state moves to synchronizing first so a second synchronizeContent is refused, then the
     * listener is queued, map locations are cached and the selection cleared, caches are dropped,
     * and the load begins.
     */
    private void continueSynchronizeContent(int currentState, OnSyncDataReadyListener listener) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "continueSynchronizeContent() state:" + currentState);
        }
        setState(STATE_DATA_SYNCHRONIZING, true);
        addSyncListener(listener);
        // The flag is cleared as soon as a synchronization starts, before any data has loaded.
        stateFlags.remove(FLAG_CONTENT_OUTDATED);
        if (instance.getFirstMapControl() != null) {
            instance.getFirstMapControl().controller.cacheLocations(getLocations());
            ThreadManager.postCustom(() -> instance.getFirstMapControl().deSelectLocation());
            instance.getFirstMapControl().controller.updateLocations(null, 2, null);
        }
        instance.resetLoaders();
        beginSynchronization();
        // Set after beginSynchronization so the data set cache listener no longer starts another
        // round.
        contentSynced = true;
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "continueSynchronizeContent() done");
        }
    }

    public final synchronized void notifyLocationsUpdated(List<MPLocation> locations, int sourceId) {
        List<LocationsUpdatedListener> listeners = this.locationsListeners;
        if (listeners != null) {
            for (LocationsUpdatedListener listener : listeners) {
                if (listener != null) {
                    listener.onLocationsUpdated(locations, sourceId);
                }
            }
        }
    }

    /**
     * The internal locations listeners hear first, then the public status listeners.
     */
    public final synchronized void notifyLocationSourceStatus(MPLocationSourceStatus status, int sourceId) {
        List<LocationsUpdatedListener> listeners = this.locationsListeners;
        if (listeners != null) {
            for (LocationsUpdatedListener listener : listeners) {
                if (listener != null) {
                    listener.onStatusChanged(status, sourceId);
                }
            }
        }
        List<MPLocationSourceOnStatusChangedListener> statusChangedListeners = statusListeners;
        if (statusChangedListeners != null) {
            for (MPLocationSourceOnStatusChangedListener listener : statusChangedListeners) {
                listener.onStatusChanged(status, sourceId);
            }
        }
    }

    /**
     * The list is read when the posted task runs on the main thread, so listeners added before
     * then are told too; it is cleared afterwards.
     */
    private synchronized void notifySyncListeners(MIError error) {
        if (syncListeners != null) {
            ThreadManager.postMain(() -> {
                int size = syncListeners.size();
                for (int i = 0; i < size; i++) {
                    OnSyncDataReadyListener listener = syncListeners.get(i);
                    if (listener != null) {
                        listener.onSyncReady(error);
                    }
                }
                syncListeners.clear();
            });
        }
    }

    private void loadAllData(List<MIError> loadErrors, Venue venue, MIError givenError) {
        if (givenError != null) {
            loadErrors.add(givenError);
        }
        LanguageManager.getInstance().applyPendingLanguage();
        // app config, venues, buildings, categories, user roles, graph, route layers and the data set cache
        CountDownLatch latch = new CountDownLatch(8);
        // The app config's logging settings are applied only when it loaded without error.
        loadAppConfig(error -> {
            countDown(latch, error, loadErrors);
            if (error == null) {
                LoggingConfig loggingConfig = appConfigLoader.getCachedData().mLoggingConfig;
                LogManager.getInstance().setLogConfig(loggingConfig);
            }
        });
        loadVenues(error -> countDown(latch, error, loadErrors));
        loadBuildings(error -> countDown(latch, error, loadErrors));
        loadCategories(error -> countDown(latch, error, loadErrors));
        loadUserRoles(error -> countDown(latch, error, loadErrors));
        loadGraph(error -> countDown(latch, error, loadErrors));
        OnResultReadyListener routingListener = error -> countDown(latch, error, loadErrors);
        // Route layers are loaded directly, with onRoutingLoaded passing the error on to the latch
        // listener.
        routingLoader.load((routeLayers, error) -> onRoutingLoaded(routingListener, routeLayers, error));
        OnResultReadyListener dataSetCacheListener = error -> countDown(latch, error, loadErrors);
        MPDataSetCache dataSetCache = this.currentDataSetCache;
        if (dataSetCache != null) {
            // The data set cache sync counts as success when its completion callback fires.
            dataSetCache.createSyncTask().execute(null, () -> dataSetCacheListener.onResultReady(null));
        } else {
            // Without a data set cache an error counts down at once, so the wait still completes.
            dataSetCacheListener.onResultReady(new MIError(MIErrorEnum.UNKNOWN_ERROR, "Current dataset cache was unexpected null!"));
        }
        // The data set loader is outside the latch; its callback only sets dataSetReady, whatever
        // the error.
        OnResultReadyListener dataSetListener = error -> dataSetReady = true;
        dataSetLoader.load((dataSet, error) -> onDataSetLoaded(dataSetListener, dataSet, error));
        // Blocks the current thread until all eight callbacks have counted down; interrupts do not
        // end the wait.
        ThreadUtils.awaitUninterruptibly(latch);
        if (!loadErrors.isEmpty()) {
            retryFailedLoads(venue, loadErrors);
            return;
        }
        finishVenueLoad(loadErrors, venue);
    }

    /**
     * One latch count per error. For example errors 1007 and 1040 give a count of 2: venues are
     * reloaded, while 1040 has no case, counts down without a retry and is not carried on. If the
     * venue reload succeeds, finishVenueLoad gets an empty list and finishes; if it fails, that
     * error is retried again.
     */
    private void retryFailedLoads(Venue venue, List<MIError> loadErrors) {
        CountDownLatch latch = new CountDownLatch(loadErrors.size());
        ArrayList<MIError> errorsToRetry = new ArrayList<>(loadErrors);
        ArrayList<MIError> errorsNotFixed = new ArrayList<>(2);
        // Sets both timeouts to 100000 for these retries and every later request, replacing
        // options set through setNetworkOptions.
        setNetworkOptions(new MPNetworkOptions.Builder().setConnectionTimeout(100000).setReadTimeout(100000).build());
        for (MIError error : errorsToRetry) {
            switch (error.code) {
                case 1003:
                    loadAppConfig(retryError -> countDown(latch, retryError, errorsNotFixed));
                    break;
                case 1007:
                    loadVenues(retryError -> countDown(latch, retryError, errorsNotFixed));
                    break;
                case 1009:
                    loadBuildings(retryError -> countDown(latch, retryError, errorsNotFixed));
                    break;
                case 1011:
                    loadCategories(retryError -> countDown(latch, retryError, errorsNotFixed));
                    break;
                case 1022:
                    loadGraph(retryError -> countDown(latch, retryError, errorsNotFixed));
                    break;
                case 1038:
                    loadUserRoles(retryError -> countDown(latch, retryError, errorsNotFixed));
                    break;
                default:
                    // Errors without a matching loader are not retried.
                    latch.countDown();
                    break;
            }
        }
        ThreadUtils.awaitUninterruptibly(latch);
        finishVenueLoad(errorsNotFixed, venue);
    }

    /**
     * A non-null error is recorded before counting down, so the waiter sees every error once the
     * latch opens.
     */
    static void countDown(CountDownLatch countDownLatch, MIError errorMessage, List<MIError> loadErrors) {
        if (errorMessage != null) {
            loadErrors.add(errorMessage);
        }
        countDownLatch.countDown();
    }

    /**
     * Same rule as loadGraph: a freshly loaded collection always goes to the routing provider, a
     * cached one only when the provider has no venue data source yet.
     */
    private void onRoutingLoaded(OnResultReadyListener listener, RouteLayerCollection routeLayers, MIError errorMessage) {
        if (errorMessage == null) {
            boolean notLoaded = routeLayers == null;
            if (routeLayers == null) {
                routeLayers = routingLoader.getCachedData();
            }
            if ((!notLoaded || !MPRoutingProvider.isVenueDataSourceSet()) && routeLayers != null) {
                MPRoutingProvider.setVenueDataSource(routeLayers);
            }
        }
        listener.onResultReady(errorMessage);
    }

    /**
     * A new data set replaces the entry for the current key; with no new data, the loader's cache
     * fills the entry only if it is empty.
     */
    private void onDataSetLoaded(OnResultReadyListener onResultReadyListener, DataSet dataSet, MIError error) {
        if (error == null) {
            String currentApiKey = resolveApiKey();
            if (dataSet != null) {
                dataSetCache.put(currentApiKey, dataSet);
            } else if (dataSetCache.get(currentApiKey) == null) {
                DataSet retrievedDataSet = dataSetLoader.getCachedData();
                if (retrievedDataSet != null) {
                    dataSetCache.put(currentApiKey, retrievedDataSet);
                }
            }
        }
        if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(error);
        }
    }

    /**
     * The venue argument is null on the path from beginSynchronization, so no venue is selected
     * then.
     */
    private void finishVenueLoad(List<MIError> loadErrors, Venue venue) {
        if (loadErrors != null && !loadErrors.isEmpty()) {
            retryFailedLoads(venue, loadErrors);
            return;
        }
        if (syncReadyListener != null) {
            // syncReadyListener is notified with null before the locations load.
            ThreadManager.postMain(this::notifySyncReadyListener);
        }
        if (venue != null && getVenues() != null) {
            getVenues().selectVenue(venue.getId());
        }
        updateLocationGroups();
        // Location loading is the last step; finishLoading then marks the SDK ready.
        loadLocations(error -> finishLoading(loadErrors, error));
    }

    /**
     * From finishVenueLoad the list is always empty, so the incoming location error is kept as is.
     * When loader errors remain and location loading succeeded, they are wrapped into one MIError
     * 1000; with both, the location error is appended to the list first.
     */
    private void finishLoading(List<MIError> loadErrors, MIError error) {
        if (loadErrors != null && !loadErrors.isEmpty() || error != null) {
            if ((loadErrors == null || !loadErrors.isEmpty()) && (loadErrors != null || error == null)) {
                if (error == null) {
                    error = new MIError(1000, loadErrors);
                } else {
                    ArrayList<MIError> errorList = new ArrayList<>(loadErrors);
                    errorList.add(error);
                    error = new MIError(1000, errorList);
                }
            }
        } else {
            error = null;
        }
        // Readiness is reached even with errors; the error goes only to the sync listeners.
        setState(STATE_DATA_READY, true);
        notifyApplicationStateChanged();
        notifySyncListeners(error);
    }

    public final List<MPLocation> getLocationsOverlappingRect(MapExtend mapExtend, int floorIndex) {
        if (locationService == null) {
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + TAG + ".getLocationsOverlappingRect() - locationService hasn't been setup yet");
            }
            return new ArrayList<>(0);
        }
        // The filter also replaces defaultFilter; ignoring the searchable status returns every
        // location overlapping the rectangle on that floor.
        MPFilter filter = defaultFilter = new MPFilter.Builder().setMapExtend(mapExtend).setFloorIndex(floorIndex)
                .setIgnoreLocationSearchableStatus(true).build();
        return locationService.queryLocations(defaultQuery, filter);
    }

    /**
     * Each listener is removed first and, with added true, put back, so this method never
     * registers one twice; with false all are detached.
     */
    public final void updatePositionListeners(boolean added) {
        if (positionProvider != null) {
            List<OnPositionUpdateListener> listeners = positionListeners;
            if (listeners != null) {
                for (OnPositionUpdateListener positionUpdateListener : listeners) {
                    positionProvider.removeOnPositionUpdateListener(positionUpdateListener);
                    if (added) {
                        positionProvider.addOnPositionUpdateListener(positionUpdateListener);
                    }
                }
            }
        }
    }

    public final void notifyConfigurationChanged(Configuration newConfig) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onApplicationConfigurationChanged: ".concat(String.valueOf(newConfig)));
        }
        if (newConfig == null) {
            return;
        }
        List<MapControl> controls = mapControls;
        if (controls != null) {
            for (MapControl mc : controls) {
            }
        }
        instance.environmentInfo.refreshDensity();
    }

    /**
     * Creating the list here means setState notifies through it instead of calling
     * stateChangeHandler directly.
     */
    private synchronized void addStateListener(OnInternalStateChangedListener listener) {
        if (stateListeners == null) {
            stateListeners = new ArrayList<>(2);
        }
        stateListeners.remove(listener);
        stateListeners.add(listener);
    }

    /**
     * The map controls get one static onApiKeyChanged call per non-null control before any
     * teardown starts.
     */
    private void notifyLanguageChanged(String newApiKey, String currentApiKey) {
        List<MapControl> controls = mapControls;
        if (controls != null) {
            for (MapControl mc : controls) {
                if (mc != null) {
                    MapControl.onApiKeyChanged(newApiKey, currentApiKey);
                }
            }
        }
        // A null currentApiKey means this is the first key, and during initialize the instance is
        // new, so nothing is torn down then. A real change clears the caches and restarts the SDK
        // with the new key.
        if (currentApiKey != null && state != STATE_INITIALIZING) {
            LocationCache locationService = this.locationService;
            if (locationService != null) {
                locationService.clearCaches();
            }
            resetLoaders();
            clearCachedData(true);
            // re-instantiate QuadaRix with the new API key
            if (instance.appContext.get() != null) {
                Context ctx = instance.appContext.get();
                // terminateInstance sets instance to null, so the initialize call below builds a
                // new QuadaRix.
                terminateInstance();
                initialize(ctx, newApiKey);
            }
        }
    }

    /**
     * Runs on the location thread. Group ids are handed out in one sequence over venues, buildings
     * and categories and written back into each item's internalId, and the tag and name tables are
     * cleared and refilled so the native service ends up with exactly the groups built here.
     */
    private void buildLocationGroups(List<Venue> venueList, List<Building> buildingList, List<Category> categoryList) {
        ThreadManager.postLocation(() -> {
            LocationCache locationService = this.locationService;
            if (locationService == null) {
                Log.w("MAPS:", "locationService is null");
                return;
            }
            // Must run on the SDK thread; the work was posted to the location thread above.
            Preconditions.checkOnSdkThread();
            // cancelled is checked before each phase, so a cancel stops the remaining phases and
            // the partial groups never reach the native service.
            if (!locationService.cancelled.get()) {
                int venueCount = venueList.size();
                int buildingCount = buildingList.size();
                int categoryCount = categoryList.size();
                // Capacities follow the counts, for example 2 venues, 3 buildings and 4 categories
                // size tags and groups for 9 entries and extraNames for 5.
                int venueAndBuildingCount = venueCount + buildingCount;
                int groupCount = categoryCount + venueAndBuildingCount;
                SparseArray<String> groupIds = locationService.tags;
                if (groupIds == null) {
                    locationService.tags = new SparseArray<>(groupCount);
                    locationService.extraNames = new SparseArray<>(venueAndBuildingCount);
                } else {
                    groupIds.clear();
                    locationService.extraNames.clear();
                }
                ArrayList<MIGroup> groups = locationService.groups;
                if (groups == null) {
                    locationService.groups = new ArrayList<>(groupCount);
                } else {
                    groups.clear();
                }
                String language = LanguageManager.getInstance().getCurrentLanguage();
                if (language == null) {
                    throw new QuadaRixException("Current language is null, when it shouldn't be! Please report this issue to MapsPeople");
                }
                // Ids run on across kinds: with 2 venues, 3 buildings and 4 categories, venues get
                // 0 to 1, buildings 2 to 4 and categories 5 to 8.
                int groupIndex = 0;
                for (Venue venue : venueList) {
                    String name = venue.getName();
                    if (name == null) {
                        throw new QuadaRixException("Venue name is null, when it shouldn't be! Please report this issue to MapsPeople");
                    }
                    locationService.tags.put(groupIndex, name);
                    locationService.extraNames.put(groupIndex, name);
                    int nextIndex = groupIndex + 1;
                    venue.internalId = groupIndex;
                    String[] aliases = venue.getVenueInfo().getAliases();
                    ArrayList<String> aliasList;
                    if (aliases != null) {
                        int length = aliases.length;
                        aliasList = new ArrayList<>(length);
                        // Aliases are copied from last to first; a null alias throws.
                        while (--length >= 0) {
                            String alias = aliases[length];
                            if (alias == null) {
                                throw new QuadaRixException("Venue alias is null, when it shouldn't be! Please report this issue to MapsPeople");
                            }
                            aliasList.add(alias);
                        }
                    } else {
                        aliasList = new ArrayList<>(0);
                    }
                    ArrayList<MITextProperty> properties = new ArrayList<>(1);
                    properties.add(new MITextProperty(language, "name", name));
                    EnumSet<MILocationStatus> statuses = EnumSet.of(MILocationStatus.ACTIVE);
                    MIGroup group = new MIGroup(venue.internalId, aliasList, properties, statuses);
                    locationService.groups.add(group);
                    groupIndex = nextIndex;
                }
                if (!locationService.cancelled.get()) {
                    for (Building building : buildingList) {
                        String[] aliases = building.getAliases();
                        ArrayList<String> aliasList;
                        if (aliases != null) {
                            int length = aliases.length;
                            aliasList = new ArrayList<>(length);
                            while (--length >= 0) {
                                String alias = aliases[length];
                                if (alias == null) {
                                    throw new QuadaRixException("Building alias is null, when it shouldn't be! Please report this issue to MapsPeople");
                                }
                                aliasList.add(alias);
                            }
                        } else {
                            aliasList = new ArrayList<>(0);
                        }
                        String administrativeId = building.getAdministrativeId();
                        if (administrativeId == null) {
                            throw new QuadaRixException("Building admin id is null, when it shouldn't be! Please report this issue to MapsPeople");
                        }
                        // Buildings are tagged and named by administrative id.
                        locationService.tags.put(groupIndex, administrativeId);
                        locationService.extraNames.put(groupIndex, administrativeId);
                        building.internalId = groupIndex;
                        ArrayList<MITextProperty> properties = new ArrayList<>();
                        properties.add(new MITextProperty(language, "name", administrativeId));
                        EnumSet<MILocationStatus> statuses = EnumSet.of(MILocationStatus.ACTIVE);
                        MIGroup group = new MIGroup(building.internalId, aliasList, properties, statuses);
                        locationService.groups.add(group);
                        groupIndex++;
                    }
                    if (!locationService.cancelled.get()) {
                        int size = categoryList.size();
                        int i = 0;
                        while (i < size) {
                            Category category = categoryList.get(i);
                            String key = category.getKey();
                            String value = category.getValue();
                            if (value == null) {
                                throw new QuadaRixException("Category value is null, when it shouldn't be! Please report this issue to MapsPeople");
                            }
                            // Categories are tagged by key and named by value, get no aliases and,
                            // unlike venues and buildings, no extraNames entry.
                            locationService.tags.put(groupIndex, key);
                            category.internalId = groupIndex;
                            ArrayList<MITextProperty> properties = new ArrayList<>();
                            properties.add(new MITextProperty(language, "name", value));
                            EnumSet<MILocationStatus> statuses = EnumSet.of(MILocationStatus.ACTIVE);
                            MIGroup group = new MIGroup(category.internalId, new ArrayList<>(0), properties, statuses);
                            locationService.groups.add(group);
                            i++;
                            groupIndex++;
                        }
                        if (!locationService.cancelled.get()) {
                            // Only a complete, uncancelled build reaches the native service.
                            locationService.locationService.setGroups(locationService.groups);
                        }
                    }
                }
            }
        });
    }

    private void setSourcesInternal(boolean isUpdateThread, MPLocationSource[] sources, OnResultReadyListener listener) {
        attachLocationSources(sources, error -> notifyResultOnThread(listener, isUpdateThread, error));
    }

    private static void notifyResultOnThread(OnResultReadyListener listener, boolean isUpdateThread, MIError errorMessage) {
        if (listener != null) {
            if (isUpdateThread) {
                ThreadManager.postCustom(() -> listener.onResultReady(errorMessage));
                return;
            }
            ThreadManager.postMain(() -> listener.onResultReady(errorMessage));
        }
    }

    private void attachLocationSources(MPLocationSource[] sources, OnResultReadyListener listener) {
        if (locationService != null) {
            // The observer is built once and reused, so its status callback reports to the
            // listener of the call that created it.
            if (locationsObserver == null) {
                locationsObserver = new MPLocationsObserver() {
                    @Override
                    public void onLocationsDeleted(List<MPLocation> locations, MPLocationSource source) {
                        if (locations != null) {
                            notifyLocationsDeleted(locations, source.getSourceId());
                        }
                    }

                    @Override
                    public void onLocationsUpdated(List<MPLocation> locations, MPLocationSource source) {
                        if (locations != null) {
                            notifyLocationsUpdated(locations, source.getSourceId());
                        }
                    }

                    @Override
                    public void onStatusChanged(MPLocationSourceStatus status, MPLocationSource source) {
                        ThreadManager.postMain(() -> {
                            notifyLocationSourceStatus(status, source.getSourceId());
                            // AVAILABLE reports success and UNAVAILABLE a network error to that
                            // listener; other statuses only reach the status listeners.
                            if (status == MPLocationSourceStatus.AVAILABLE && listener != null) {
                                listener.onResultReady(null);
                                return;
                            }
                            if (status == MPLocationSourceStatus.UNAVAILABLE && listener != null) {
                                listener.onResultReady(new MIError(MIErrorEnum.DATALOADER_LOCATIONS_NETWORK_ERROR));
                            }
                        });
                    }
                };
            }
            ThreadManager.postLocation(() -> {
                LocationCache locationService = this.locationService;
                MPLocationsObserver observer = this.locationsObserver;
                OnResultReadyListener sourcesReadyListener = error -> {
                    if (error == null) {
                        // Both attachment flags are cleared together, then set again from the
                        // types of the new sources. A null array means the QuadaRix source was
                        // attached.
                        stateFlags.remove(FLAG_QUADARIX_SOURCE_ATTACHED | FLAG_OTHER_SOURCE_ATTACHED);
                        if (sources != null) {
                            for (MPLocationSource source : sources) {
                                if (source instanceof MPQuadaRixLocationSource) {
                                    stateFlags.add(FLAG_QUADARIX_SOURCE_ATTACHED);
                                } else {
                                    stateFlags.add(FLAG_OTHER_SOURCE_ATTACHED);
                                }
                            }
                        } else {
                            stateFlags.add(FLAG_QUADARIX_SOURCE_ATTACHED);
                        }
                        listener.onResultReady(null);
                        return;
                    }
                    listener.onResultReady(error);
                };
                Preconditions.checkOnSdkThread();
                locationService.locationsObserver = observer;
                // Observers are detached from the previous sources before the list is replaced, so
                // old sources stop reporting here.
                if (!locationService.sources.isEmpty()) {
                    for (MPLocationSource source : locationService.sources) {
                        source.removeLocationsObserver(locationService.locationsObserver);
                    }
                    locationService.sources.clear();
                }
                if (sources != null && sources.length > 0) {
                    for (MPLocationSource source : sources) {
                        // Duplicates in the given array are added once.
                        if (!locationService.sources.contains(source)) {
                            locationService.sources.add(source);
                        }
                    }
                } else {
                    // Fall back to the QuadaRix location source
                    MPLocationSource source = locationService.getQuadaRixSource();
                    // Removing before adding keeps the QuadaRix source in the list exactly
                    // once.
                    locationService.sources.remove(source);
                    locationService.sources.add(source);
                }
                int size = locationService.sources.size();
                // Removing each observer before adding it keeps one registration per source when a
                // source is attached again.
                for (int i = 0; i < size; i++) {
                    MPLocationSource source = locationService.sources.get(i);
                    source.removeLocationsObserver(locationService.locationsObserver);
                    source.addLocationsObserver(locationService.locationsObserver);
                    source.removeLocationsObserver(locationService.sourceObserver);
                    source.addLocationsObserver(locationService.sourceObserver);
                }
                // The native side gets one source, the cache's own miLocationSource, whatever the
                // number of attached sources.
                ArrayList<MILocationSource> nativeSources = new ArrayList<>(1);
                nativeSources.add(locationService.miLocationSource);
                locationService.locationService.registerLocationSources(nativeSources);
                locationService.waitForAvailable(false, sourcesReadyListener);
            });
            return;
        }
        // Without a location cache the error is reported synchronously, before this method
        // returns.
        listener.onResultReady(new MIError(1040));
    }

    /**
     * In STATE_DATA_READY the synchronization restarts now and true is returned; in
     * STATE_INTERMEDIATE the listener is parked and used when STATE_DATA_INTERMEDIATE is reached;
     * in STATE_DATA_SYNCHRONIZING the listener gets an error and false is returned.
     */
    public final boolean requestSync(OnSyncDataReadyListener listener) {
        int currentState = state;
        String message = null;
        MIError error = null;
        switch (currentState) {
            case STATE_NOT_INITIALIZED:
                message = "synchronizeContent: QuadaRix hasn't been initialized yet (state = STATE_NOT_INITIALIZED)";
                error = new MIError(20, TAG + ".synchronizeContent() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called");
                break;
            case STATE_INITIALIZING:
            case STATE_INTERMEDIATE:
            case STATE_STARTED:
                message = "synchronizeContent: QuadaRix is still initializing, setting up a listener for when it's done...";
                break;
            case STATE_DATA_SYNCHRONIZING:
                message = "synchronizeContent: QuadaRix is still synchronizing (state = STATE_DATA_SYNCHRONIZING)";
                error = new MIError(20, TAG + ".synchronizeContent() called while the previous call to synchronizeContent() didn't finish");
                break;
        }
        // Only the states with an error refuse; the initializing states carry a message but go on.
        if (message != null && error != null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, message);
            }
            if (listener != null) {
                listener.onSyncReady(error);
            }
            return false;
        }
        // STATE_INITIALIZING, STATE_DATA_INTERMEDIATE and STATE_DATA_READY all start at once.
        if (currentState != STATE_INTERMEDIATE && currentState != STATE_STARTED) {
            continueSynchronizeContent(currentState, listener);
        } else {
            // Still initializing: continue once the initial data has been loaded
            setState(STATE_STARTED, false);
            pendingSyncListener = listener;
            removeStateListener(stateChangeHandler);
            addStateListener(stateChangeHandler);
        }
        return true;
    }

    private void resolveGateway(OnResultReadyListener listener) {
        // The state moves to STATE_INTERMEDIATE before the online check, so an offline start
        // passes through it too.
        setState(STATE_INTERMEDIATE, true);
        if (!MPConnectivityUtils.isOnline()) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Device is offline - skipping gateway resolving");
            }
            listener.onResultReady(null);
            return;
        }
        // The API key is passed to loadGateway, and the listener then receives its error or null.
        UrlClient.loadGateway(getAPIKey(), listener);
    }
}
