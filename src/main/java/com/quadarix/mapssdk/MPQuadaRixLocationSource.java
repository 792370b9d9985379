package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides access to the locations from the data in QuadaRix
 */

public class MPQuadaRixLocationSource implements MPLocationSource {
    private static final String logTag = MPQuadaRixLocationSource.class.getSimpleName();
    /**
     * Static, so one lock covers the status of every instance. It guards only status reads and
     * writes, not the observer list or the cache.
     */
    private static final Object lock = new Object();

    /**
     * Once set, it is never cleared. The start of a load, the worker's request and fetchLocations
     * all check it and return early.
     */
    private final AtomicBoolean terminated = new AtomicBoolean();
    private Thread workerThread;
    private MPLocationSourceOnStatusChangedListener onStatusChangedListener;
    private OnResultReadyListener resultListener;
    private LocationDataSetCache loader;
    /**
     * Cached locations keyed by QuadaRix.resolveCurrentDataKey(), so each dataset keeps its own
     * list. Every read and write uses the key current at that moment.
     */
    private HashMap<String, List<MPLocation>> locationsCache;
    List<UserRole> userRoles;
    /**
     * Observers are notified in registration order.
     */
    private List<MPLocationsObserver> observers;
    private MIError miError;
    private MPLocationSourceStatus status;

    /**
     * Default constructor
     */
    public MPQuadaRixLocationSource() {
        this.observers = new ArrayList<>(1);
        this.locationsCache = new HashMap<>(1);
        this.loader = new LocationDataSetCache();
        this.status = MPLocationSourceStatus.NOT_INITIALIZED;
    }

    private MPLocationSourceStatus readStatus() {
        synchronized (lock) {
            return this.status;
        }
    }

    /**
     * Return the source id
     *
     * @return Source id that can be used to detect the origin.
     */
    @Override
    public int getSourceId() {
        // Fixed value; every instance returns the same id.
        return 51966;
    }

    /**
     * Get the status of the location source
     *
     * @return Location source status
     */
    @Override
    public MPLocationSourceStatus getStatus() {
        return this.readStatus();
    }

    /**
     * Fetch locations from this location source.
     * To get notified about the latest state of the locations the
     * {@link #addLocationsObserver(MPLocationsObserver)} method must be called.
     *
     * @see #addLocationsObserver(MPLocationsObserver)
     * @return The current state of the locations from this source.
     */
    @Override
    public List<MPLocation> getLocations() {
        // Start loading the locations if they have not been initialized yet
        this.loadLocations(true, null);

        // Return the currently cached locations
        final String cacheKey = QuadaRix.resolveCurrentDataKey();
        // The cached list itself is returned, so later appends, merges and removals for this key
        // show up in it. With nothing cached, a fresh empty list is returned and not stored.
        List<MPLocation> locations = this.locationsCache.get(cacheKey);
        return (locations == null) ? new ArrayList<>(0) : locations;
    }

    /**
     * Notifies the observers that the set of locations produced by this source are updated
     *
     * @param updates The updated set of {@link MPLocation} objects.
     */
    public void updateLocations(List<MPLocation> updates) {
        this.notifyObservers(updates);
    }

    /**
     * Register a {@link MPLocationsObserver} to receive updates when the underlying data changes.
     * In order to un-register again a call to the
     * {@link #removeLocationsObserver(MPLocationsObserver)} must be made with the same instance
     * reference
     *
     * @param listener The observer to notify.
     * @see #removeLocationsObserver(MPLocationsObserver)
     */
    @Override
    public void addLocationsObserver(MPLocationsObserver listener) {
        // Removing first keeps each observer registered once (by equals()) and moves a re-added
        // observer to the end of the notification order.
        if (null != listener) {
            this.observers.remove(listener);
            this.observers.add(listener);
        }
    }

    /**
     * Remove a {@link MPLocationsObserver} that has been previously added to this source
     * with a call to the {@link #addLocationsObserver(MPLocationsObserver)} method.
     * Once removed from the source, the observer will no longer receive location updates.
     * This methods should be called when it is no longer required to handle location updates.
     *
     * @param listener The listener to remove.
     * @see #addLocationsObserver(MPLocationsObserver)
     */
    @Override
    public void removeLocationsObserver(MPLocationsObserver listener) {
        if (null != listener) {
            this.observers.remove(listener);
        }
    }

    /**
     * Forcefully end use of this resource.
     */
    @Override
    public void terminate() {
        // A worker that has not reached requestLocations yet sees this flag and returns before
        // using the loader.
        this.terminated.set(true);
        if (null != this.loader) {
            this.loader = null;
        }
    }

    /**
     * Erase the locations cache and the cache of the loader.
     */
    @Override
    public void clearCache() {
        if (null != this.locationsCache) {
            this.locationsCache.clear();
        }
        if (null != this.loader) {
            this.loader.clearCache();
        }
    }

    /**
     * Helper method for setting the status.<br>
     * Notifies observers about status change.
     *
     * @param newStatus The new status to set.
     * @see MPLocationSourceStatus
     * @see MPLocationsObserver
     */
    public final void setStatus(final MPLocationSourceStatus newStatus) {
        // Observers and the internal listener are called only on an actual change; setting the
        // current status again does nothing. Observers run before the internal listener.
        if (this.readStatus() != newStatus) {
            synchronized (lock) {
                this.status = newStatus;
            }
            for (MPLocationsObserver o : this.observers) {
                o.onStatusChanged(newStatus, this);
            }
            // Read once into a local so the null check and the call use the same reference, even
            // if the listener is replaced meanwhile.
            final MPLocationSourceOnStatusChangedListener onStatusChangedListener = this.onStatusChangedListener;
            if (null != onStatusChangedListener) {
                onStatusChangedListener.onStatusChanged(newStatus, -1);
            }
        }
    }


    private void notifyObservers(final List<MPLocation> changed) {
        for (MPLocationsObserver o : this.observers) {
            o.onLocationsUpdated(changed, this);
        }
    }

    /**
     * Added locations reach observers through onLocationsUpdated; there is no separate added
     * callback.
     */
    public static void notifyLocationsAdded(final MPQuadaRixLocationSource locationSource, final List<MPLocation> changed) {
        // Invoke all the location observers, on added
        for (MPLocationsObserver o : locationSource.observers) {
            o.onLocationsUpdated(changed, locationSource);
        }
    }

    public static void notifyLocationsUpdated(final MPQuadaRixLocationSource locationSource, final List<MPLocation> changed) {
        // Invoke all the location observers, on updates
        locationSource.notifyObservers(changed);
    }

    public static void notifyLocationsDeleted(final MPQuadaRixLocationSource locationSource, final List<MPLocation> deleted) {
        // Invoke all the location observers, on deleted
        for (MPLocationsObserver o : locationSource.observers) {
            o.onLocationsDeleted(deleted, locationSource);
        }
    }

    public void setInternalOnStatusChangeListener(MPLocationSourceOnStatusChangedListener listener) {
        onStatusChangedListener = listener;
    }

    /**
     * Helper method for loading the locations.
     *
     * @param skipIfLoaded Set to true to skip the load when the source is already available or unavailable.
     * @param listener Listener notified when the load is done.
     *
     * @return True if a new load was set up, otherwise false meaning a load is running or the source is in a status that does not allow a new load to happen.
     */
    public final boolean loadLocations(final boolean skipIfLoaded, final OnResultReadyListener listener) {

        // NOT_INITIALIZED always loads. AVAILABLE and UNAVAILABLE reload only when skipIfLoaded is
        // false. Any other status, such as INITIALISING, refuses a new load.
        switch (this.readStatus()) {
            case NOT_INITIALIZED:
                break;

            case AVAILABLE:
            case UNAVAILABLE:
                if (skipIfLoaded) {
                    return false;
                }
                break;

            default:
                return false;
        }

        // At most one worker thread at a time; while it is alive, the call returns false.
        if (null == this.workerThread || !this.workerThread.isAlive()) {
            // Set status and perform request in thread
            this.setStatus(MPLocationSourceStatus.INITIALISING);
            this.workerThread = ThreadManager.newThread(() -> requestLocations(listener));

            // A terminated source still moves to INITIALISING and reports true, but no thread
            // starts. The status then stays INITIALISING, so later calls return false from the
            // default branch.
            if (terminated.get()) {
                return true;
            }
            this.workerThread.start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Helper method for triggering a reload of the locations data.
     */
    public final void reload() {
        final LocationDataSetCache loader = this.loader;
        if (null != loader) {
            loader.reload(SyncUrls.locationsUrl(null, null));
        }
    }

    /**
     * Helper method for building the location collections from the venues and buildings.<br>
     * Buildings and their floors are added to the list matching their flags, together with
     * the name of the venue they are inside. Venues are added to the list matching their flags.
     *
     * @param venues        Collection of available venues.
     * @param buildings     Collection of available buildings.
     * @param cbAdditions   Listener receiving the built collections.
     */
    private static void buildLocations(final VenueCollection venues,
                                       final BuildingCollection buildings,
                                       final OnDataSourceLocationsReadyListener cbAdditions) {

        final int venuesSize = venues.venues.size();
        final int buildingsSize = buildings.buildings.size();
        // The first pass only counts entries per list, to size the lists and to check the result
        // in developer mode. Each flagged building adds itself plus one per floor: flags 5 (5 & 3
        // = 1) with 3 floors adds 4 to outline_count. Flag value 0 is not counted.
        int outline_count = 0;
        int point_count = 0;
        int venue_count = 0;
        // The lowest two flag bits select the target list
        for (Venue v : venues.venues) {
            switch (v.flags & 3) {
                case 1:
                    outline_count++;
                    break;

                case 2:
                    point_count++;
                    break;

                case 3:
                    venue_count++;
                    break;
            }
        }

        for (Building b : buildings.buildings) {
            switch (b.flags & 3) {
                case 1:
                    outline_count += 1 + b.getFloors().size();
                    break;

                case 2:
                    point_count += 1 + b.getFloors().size();
                    break;

                case 3:
                    venue_count += 1 + b.getFloors().size();
                    break;
            }
        }

        final ArrayList<MPLocation> locations_outlines = new ArrayList<>(outline_count);
        final ArrayList<MPLocation> locations_points = new ArrayList<>(point_count);
        final ArrayList<String> locations_venues = new ArrayList<>(venue_count);

        List<String> outside_buildings = null;
        if (dbglog.isDeveloperMode()) {
            outside_buildings = new ArrayList<>();
        }
        for (Building b : buildings.buildings) {

            b.getProcessedFloors();

            boolean isInsideVenueBoundaries = false;
            final int flags = b.flags & 3;
            if (flags != 0) {

                // A building goes to the first venue whose area contains its anchor, and its
                // floors share that venue's name.
                for (Venue v : venues.venues) {
                    if (v.isInside(b.getAnchor())) {
                        isInsideVenueBoundaries = true;

                        final List<Floor> floors = b.getFloors();
                        final String venueName = v.getName();
                        switch (flags) {
                            case 1:
                                locations_outlines.add(b.buildLocation(venueName));
                                for (Floor f : floors) {
                                    locations_outlines.add(f.toLocation(venueName));
                                }
                                break;

                            case 2:
                                locations_points.add(b.buildLocation(venueName));
                                for (Floor f : floors) {
                                    locations_points.add(f.toLocation(venueName));
                                }
                                break;

                            case 3:
                                // Flag value 3 collects ids, not MPLocation objects, for
                                // buildings, their floors and venues.
                                locations_venues.add(b.getId());
                                for (Floor f : floors) {
                                    locations_venues.add(f.getFloorId());
                                }
                                break;
                        }

                        // No need to go through all venues if one has been found
                        break;
                    }
                }

                // A flagged building outside every venue is counted above but never added, so the
                // developer-mode size assertions below fail.
                if (!isInsideVenueBoundaries) {
                    if (dbglog.isDeveloperMode()) {
                        // outside_buildings is non-null only in developer mode, which this guard
                        // matches.
                        outside_buildings.add(b.getName());
                    }
                }
            }
        }

        // Process venues to MPLocation
        for (Venue v : venues.venues) {
            switch (v.flags & 3) {
                case 1:
                    locations_outlines.add(v.toLocation());
                    break;

                case 2:
                    locations_points.add(v.toLocation());
                    break;

                case 3:
                    locations_venues.add(v.getId());
                    break;
            }
        }

        venues.clearFlags();
        buildings.clearFlags();

        if (dbglog.isDeveloperMode()) {
            if (null != outside_buildings && !outside_buildings.isEmpty()) {
                StringBuilder buf = new StringBuilder();

                for (String name : outside_buildings) {
                    dbglog.LogE(logTag, buf.append("Error: Building \"")
                            .append(name)
                            .append("\" is outside a venue's boundaries. Please report this error to Acme.")
                            .toString());
                    // Reset the reused builder so each message holds only one building name.
                    buf.setLength(0);
                }
            }

            dbglog.Assert(
                    locations_outlines.size() == outline_count,
                    "Check the error message(s) printed out in the console");
            dbglog.Assert(
                    locations_points.size() == point_count,
                    "Check the error message(s) printed out in the console");
            dbglog.Assert(
                    locations_venues.size() == venue_count,
                    "Check the error message(s) printed out in the console");
        }
        // Argument order is outlines, points, then flag-3 ids. The receiver in dataReadyListener
        // reads them as its update, add and remove lists.
        cbAdditions.onLocationsReady(locations_outlines, locations_points, locations_venues, null);
    }

    /**
     * Requests the location data for this source
     */
    private void requestLocations(OnResultReadyListener listener) {

        // Checked again on the worker thread, because terminate() may run between start() and this
        // point.
        if (this.terminated.get()) {
            return;
        }

        // Record the handler. Must be recorded before requesting and response checking...
        this.resultListener = listener;

        final LocationDataSetCache loader = this.loader;
        if (null == loader) {
            return;
        }
        loader.load(this.dataReadyListener);
    }

    /**
     * Handles the processing of the loaded location data.
     */
    private OnMPDataReadyListener<LocationCollection> dataReadyListener = new OnMPDataReadyListener<LocationCollection>() {
        @Override
        public void onMPDataReady(final LocationCollection collection, final MIError error) {
            // A null collection sets UNAVAILABLE and reports the loader's error to resultListener.
            if (null == collection) {
                // Status to not available
                setStatus(MPLocationSourceStatus.UNAVAILABLE);
                miError = (error == null) ? null : new MIError(error);
                if (null != resultListener) {
                    resultListener.onResultReady(miError);
                }
            } else {
                final List<MPLocation> locations_added = collection.addedLocations;
                final List<MPLocation> locations_updated = collection.updatedLocations;
                final List<String> locations_deleted = collection.deletedLocationIds;

                if (dbglog.isDeveloperMode()) {
                    dbglog.Log(logTag, "Got locations - continue(1) - Got error: " + error);
                }

                // Keep the error message object here for the call to process the data
                miError = (error == null) ? null : new MIError(error);

                // These flags describe the loader's own changes. The flags inside the fetch
                // callback combine them with the lists rebuilt from venues and buildings.
                final boolean updated_added = null != locations_added && !locations_added.isEmpty();
                final boolean updated_updated = null != locations_updated && !locations_updated.isEmpty();
                final boolean updated_deleted = null != locations_deleted && !locations_deleted.isEmpty();

                // On a loader error, no venue or building locations are built and the cache is
                // left as it is.
                if (null != error) {
                    setStatus(MPLocationSourceStatus.UNAVAILABLE);

                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogI(logTag,
                                "onLocationsReady( updated ): status: " + readStatus() + ", miError: " + miError);
                    }

                    // Callback to notify done
                    if (null != resultListener) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogI(logTag, "Invoking listener (2) ");
                        }
                        resultListener.onResultReady(miError);
                    }
                } else {
                    // The callback may run later, from the sync-ready listener, or not at all if
                    // the source is terminated; then neither the status nor resultListener is
                    // updated.
                    fetchLocations(MPQuadaRixLocationSource.this,
                            (final List<MPLocation> locations_update,
                             final List<MPLocation> locations_add,
                             final List<String> locations_remove,
                             final MIError dispatchError) -> {
                        // The pairing is crossed. The loader's added list goes with the first
                        // (outline) list and is appended. The loader's updated list goes with the
                        // second (point) list and is merged by id. Ids from both delete lists are
                        // removed. An error from fetchLocations arrives with null lists, so only
                        // the loader's changes drive notifications; the error goes to resultListener.
                        if (null != dispatchError) {
                            miError = new MIError(dispatchError);
                        }
                        final boolean has_update = null != locations_update && !locations_update.isEmpty();
                        final boolean has_add = null != locations_add && !locations_add.isEmpty();
                        final boolean notify_update = updated_added || has_update;
                        final boolean notify_added = updated_updated || has_add;
                        final boolean notify_delete = updated_deleted
                                || (null != locations_remove && !locations_remove.isEmpty());

                        // Only append new locations and dispatch updates if we have any, otherwise, confirm current state
                        boolean changed = notify_update || notify_added || notify_delete;
                        if (changed) {
                            if (notify_update) {
                                // Append the new locations first
                                // Test if we successfully added the locations
                                if (MPQuadaRixLocationSource.appendLocations(
                                        MPQuadaRixLocationSource.this,
                                        locations_added,
                                        locations_update)) {
                                    // Sized to the total of both lists, counting only the
                                    // non-empty ones.
                                    List<MPLocation> changed_locations = new ArrayList<>(
                                            (updated_added ? locations_added.size() : 0)
                                                    + (has_update ? locations_update.size() : 0));

                                    if (updated_added) {
                                        changed_locations.addAll(locations_added);
                                    }
                                    if (has_update) {
                                        changed_locations.addAll(locations_update);
                                    }

                                    /* Observers are not called with empty data sets. */
                                    if (!changed_locations.isEmpty()) {
                                        notifyLocationsAdded(MPQuadaRixLocationSource.this, changed_locations);
                                    }
                                }
                            }

                            // Merged locations only replace cached ones with the same id, yet
                            // entries with no match are still passed to observers.
                            if (notify_added) {
                                // Test if we successfully merged the locations
                                if (MPQuadaRixLocationSource.mergeLocations(
                                        MPQuadaRixLocationSource.this,
                                        locations_updated,
                                        locations_add)) {
                                    List<MPLocation> changed_locations = new ArrayList<>(
                                            (updated_updated ? locations_updated.size() : 0)
                                                    + (has_add ? locations_add.size() : 0));
                                    if (updated_updated) {
                                        changed_locations.addAll(locations_updated);
                                    }
                                    if (has_add) {
                                        changed_locations.addAll(locations_add);
                                    }

                                    /* Observers are not called with empty data sets. */
                                    if (!changed_locations.isEmpty()) {
                                        notifyLocationsUpdated(MPQuadaRixLocationSource.this, changed_locations);
                                    }
                                }
                            }

                            final List<MPLocation> locations_delete;
                            if (notify_delete) {
                                locations_delete =
                                        MPQuadaRixLocationSource.removeLocations(
                                                MPQuadaRixLocationSource.this,
                                                locations_deleted,
                                                locations_remove);
                            } else {
                                locations_delete = null;
                            }

                            // removeLocations returns null when nothing is cached for the current
                            // key, so nothing is reported then.
                            if (null != locations_delete && !locations_delete.isEmpty()) {
                                notifyLocationsDeleted(MPQuadaRixLocationSource.this, locations_delete);
                            }
                            // Setting status to available since we have valid locations
                            setStatus(MPLocationSourceStatus.AVAILABLE);
                        } else {
                            // Setting status to available if we have cached/new locations.
                            if (hasCachedLocations(MPQuadaRixLocationSource.this)) {
                                // With no changes, AVAILABLE depends only on the current key
                                // already having cached locations.
                                setStatus(MPLocationSourceStatus.AVAILABLE);
                            } else {
                                setStatus(MPLocationSourceStatus.UNAVAILABLE);
                            }
                        }
                        // Callback to notify done
                        if (null != resultListener) {
                            if (dbglog.isDeveloperMode()) {
                                dbglog.LogI(logTag, "Invoking listener (1)");
                            }
                            // miError holds the fetch error, if any; the loader reported none on
                            // this branch.
                            resultListener.onResultReady(miError);
                        }
                    });
                }
            }
        }
    };

    /**
     * Implements building the MPLocation objects
     *
     * @param locationSource Location source object for operations to perform.
     * @param receiver Callback interface handler accepting the results of the operation.
     */
    public static void fetchLocations(
            final MPQuadaRixLocationSource locationSource,
            final OnDataSourceLocationsReadyListener receiver) {

        final QuadaRix quadaRix = QuadaRix.getInstance();
        // When terminated, the receiver is never called.
        if (locationSource.terminated.get()) {
            return;
        }

        final VenueCollection loadedVenues = quadaRix.getLoadedVenues();
        final BuildingCollection loadedBuildings = quadaRix.getLoadedBuildings();
        // Builds at once when both collections are loaded. Otherwise it waits for the venue and
        // building sync to finish.
        if ((null != loadedVenues && null != loadedBuildings)) {
            buildLocations(loadedVenues, loadedBuildings, receiver);
        } else {
            // Otherwise wait for the venue and building data to be ready.
            final OnSyncDataReadyListener onSyncVenueAndBuildingDataReadyListener = (final MIError error) -> {
                if (null == error) {
                    final VenueCollection venues = quadaRix.getLoadedVenues();
                    final BuildingCollection buildings = quadaRix.getLoadedBuildings();
                    if (null != venues && null != buildings) {
                        buildLocations(venues, buildings, receiver);
                    } else {
                        String msg = "";
                        // The message text is filled only in developer mode.
                        if (dbglog.isDeveloperMode()) {
                            boolean buildings_null = buildings == null;
                            boolean venues_null = venues == null;
                            if (buildings_null && venues_null) {
                                msg = "Missing building and venue data";
                            } else
                                msg = (buildings_null) ? "Missing building data" : "Missing venue data";
                        }
                        // All three lists are null, so the receiver sees no change from this side.
                        receiver.onLocationsReady(null, null, null, new MIError(5002, msg));
                    }
                } else {
                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogE(logTag, error.toString());
                    }
                    receiver.onLocationsReady(null, null, null, error);
                }
            };
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(QuadaRix.TAG,
                        "Setting onSyncVenueAndBuildingDataReadyListener: " + onSyncVenueAndBuildingDataReadyListener);
            }
            // Single slot: this replaces any listener set earlier, so only the latest waiting
            // fetch gets the sync result.
            quadaRix.syncReadyListener = onSyncVenueAndBuildingDataReadyListener;
        }
    }

    /**
     * Method for appending new locations.
     *
     * @param locationSource Location source object for operations to perform.
     * @param list_base      Base list items to be added to the list of locations.
     * @param list_added     List items that have been added to the list of locations.
     *
     * @return True on success. False if both lists are null.
     */
    public static boolean appendLocations(
            final MPQuadaRixLocationSource locationSource,
            final List<MPLocation> list_base,
            final List<MPLocation> list_added) {

        // If both lists are null, just abort
        final boolean hasNewLocations = null != list_base;
        final boolean hasExistingLocations = null != list_added;
        // Only two null lists count as failure; empty lists still succeed.
        if (!hasNewLocations && !hasExistingLocations) {
            return false;
        }

        final String key_current = QuadaRix.resolveCurrentDataKey();
        List<MPLocation> _locationsCache = locationSource.locationsCache.get(key_current);
        // With no cache for the current key, the list is sized for both inputs with a minimum
        // capacity of 1. For example, 3 base plus 2 added gives capacity 5.
        if (null == _locationsCache) {
            // Expected number of items in the combined collection
            final int initial_size = (hasNewLocations) ? list_base.size() : 0;
            final int final_size = initial_size + ((hasExistingLocations) ? list_added.size() : 0);
            if (final_size > 0) {
                _locationsCache = new ArrayList<>(final_size);
            } else {
                _locationsCache = new ArrayList<>(1);
            }
        }

        // If there are new locations to be added, merge these with the existing data locations
        if (hasNewLocations && !list_base.isEmpty()) {
            // Appends without checking ids, so a location appended twice is cached twice. Base
            // entries come before added ones.
            _locationsCache.addAll(list_base);
        }
        // If there exists locations values, try merging these with existing data
        if (hasExistingLocations && !list_added.isEmpty()) {
            _locationsCache.addAll(list_added);
        }

        // Store the list if it was newly created
        if (null == locationSource.locationsCache.get(key_current)) {
            // Stored only when absent, even if empty; an existing list was already changed in
            // place.
            locationSource.locationsCache.put(key_current, _locationsCache);
        }
        return true;
    }

    /**
     * Method for merging locations: cached locations with the same id as a location in one of
     * the given lists are replaced by that location.
     * Non-set lists ignore operation.
     *
     * @param locationSource    The instance of the location source to operate.
     * @param locations_update  Locations to potentially update.
     * @param locations_add     Locations to potentially update.
     *
     * @return True on success. False if both lists are null.
     */
    public static boolean mergeLocations(final MPQuadaRixLocationSource locationSource,
                                         List<MPLocation> locations_update,
                                         final List<MPLocation> locations_add) {
        boolean result = true;
        final boolean hasUpdates = null != locations_update;
        final boolean hasAdds = null != locations_add;

        // If both lists are null, just abort
        if (hasUpdates || hasAdds) {
            // Expected number of entries in the lookup
            final int update_size = (hasUpdates) ? locations_update.size() : 0;
            // add_size is the total of both lists and sets the lookup capacity.
            final int add_size = update_size + ((hasAdds) ? locations_add.size() : 0);
            final String key_current = QuadaRix.resolveCurrentDataKey();
            List<MPLocation> _locationsCache =
                    locationSource.locationsCache.get(key_current);
            if (null == _locationsCache) {
                _locationsCache = new ArrayList<>(add_size);
            }
            final HashMap<String, MPLocation> mapLocations = new HashMap<>(add_size);

            // First start by adding the locations that needs update items
            if (hasUpdates) {
                // Add all items to the lookup
                for (MPLocation l : locations_update) {
                    mapLocations.put(l.id, l);
                }
            }

            // Then append the other locations
            if (hasAdds) {
                // Add all items to the lookup
                for (final MPLocation l : locations_add) {
                    // Adds go in after updates, so for an id in both lists the entry from
                    // locations_add wins.
                    mapLocations.put(l.id, l);
                }
            }

            // Only entries already cached are replaced; ids not in the cache are not inserted.
            // Example: cache [A1, B1], updates [A2], adds [A3, C1] gives [A3, B1].
            for (int i = _locationsCache.size() - 1; i >= 0; --i) {
                final MPLocation existing = _locationsCache.get(i);
                final MPLocation newLocation = mapLocations.get(existing.id);
                if (null != newLocation) {
                    // Update the existing reference in the list so that the callback listeners get
                    // the pointer to the location object that has been updated.
                    _locationsCache.set(i, newLocation);
                }
            }

            // Store the list if it was newly created
            if (null == locationSource.locationsCache.get(key_current)) {
                // When there was no cache, an empty list is stored, and hasCachedLocations still
                // reports false.
                locationSource.locationsCache.put(key_current, _locationsCache);
            }
        } else {
            result = false;
        }
        // True whenever either list is non-null, even if no cached entry matched.
        return result;
    }

    /**
     * Method for removing locations.
     *
     * @param locationSource  The instance of the location source to operate.
     * @param removedIds      Locations with certain ids to remove.
     * @param extraRemovedIds Further location ids to remove.
     *
     * @return A list of locations that has been removed, or null if nothing could be processed.
     */
    public static List<MPLocation> removeLocations(final MPQuadaRixLocationSource locationSource,
                                                   final List<String> removedIds, final List<String> extraRemovedIds) {
        List<MPLocation> result = null;
        final boolean hasNewRemovals = null != removedIds;
        final boolean hasExistingRemovals = null != extraRemovedIds;
        // If both lists are null, just abort
        if (hasNewRemovals || hasExistingRemovals) {
            final String key_current = QuadaRix.resolveCurrentDataKey();
            final List<MPLocation> _locationsCache =
                    locationSource.locationsCache.get(key_current);
            // With no cache for the current key, the result stays null rather than an empty list.
            if (null != _locationsCache) {
                final int size = ((hasNewRemovals) ? removedIds.size() : 0)
                        + ((hasExistingRemovals) ? extraRemovedIds.size() : 0);

                // Values to be fetched for handling the update
                final ArrayList<MPLocation> list_removed = new ArrayList<>(size);

                // Locate the location objects that needs remove and add to temporary list
                for (MPLocation l : _locationsCache) {
                    // Handling removal based on id's
                    if (hasNewRemovals && removedIds.contains(l.id)) {
                        // contains() is a linear scan, so the cost grows with cache size times id
                        // count. A location whose id is in both lists is collected twice.
                        list_removed.add(l);
                    }

                    // Handling removal based on the further id's
                    if (hasExistingRemovals && extraRemovedIds.contains(l.id)) {
                        list_removed.add(l);
                    }
                }

                if (!list_removed.isEmpty()) {
                    // Remove the found items from the current collection
                    for (MPLocation l : list_removed) {
                        // remove(Object) drops the first equal element, so a location collected
                        // twice causes a second removal attempt.
                        _locationsCache.remove(l);
                    }
                }

                // May be empty when no id matched; the caller treats empty like null.
                result = list_removed;
            }
        }
        return result;
    }

    /**
     * Checks whether there are cached locations for the current dataset.
     *
     * @param locationSource Location source object for getting the currently cached locations.
     *
     * @return True if there are any cached locations for the current dataset
     */
    public static boolean hasCachedLocations(final MPQuadaRixLocationSource locationSource) {
        // Return the currently cached locations
        final String key_current = QuadaRix.resolveCurrentDataKey();
        final List<MPLocation> locations = locationSource.locationsCache.get(key_current);
        return null != locations && !locations.isEmpty();
    }
}
