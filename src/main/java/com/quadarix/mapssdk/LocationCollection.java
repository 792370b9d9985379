/*
 * Keeps the current set of locations keyed by id and, on each update, sorts the incoming list into
 * added, updated and deleted. Each incoming Location has its empty properties cleared and is
 * wrapped in an MPLocation. For an id already known, the existing MPLocation is patched in place
 * and its cached render state reset, so objects held elsewhere stay valid. The id map is then
 * rebuilt from the updated and added objects for the next update.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * For internal use only.
 */
@SuppressWarnings({"unused", "CanBeFinal"})
final class LocationCollection
{

    List<MPLocation> addedLocations = new ArrayList<>();
    List<MPLocation> updatedLocations = new ArrayList<>();
    List<String> deletedLocationIds = new ArrayList<>();

    private HashMap<String, MPLocation> locationsIdMap = new HashMap<>();

    // Clears first, so the map holds only the given list; when an id repeats, the last location in
    // the list wins.
    private void buildIdMap( final List<MPLocation> locations )
    {
        locationsIdMap.clear();
        for( MPLocation location : locations )
        {
            locationsIdMap.put(location.getId(), location);
        }
    }

    private static List<MPLocation> toMPLocations(final List<Location> locations)
    {
        List<MPLocation> mpLocations = new ArrayList<>(locations.size());
        for(Location location : locations)
        {
            location.clearEmptyProperties();
            mpLocations.add(new MPLocation(location));
        }
        return mpLocations;
    }

    public LocationCollection()
    {
    }

    // The wrappers start out as addedLocations, with nothing updated or deleted.
    public LocationCollection( final List<Location> locations )
    {
        final List<MPLocation> mpLocations = toMPLocations(locations);
        buildIdMap(mpLocations);
        addedLocations = mpLocations;
    }

    public final void update( final List<Location> locations )
    {
        // The three result lists describe only this update, so they are emptied first.
        addedLocations.clear();
        deletedLocationIds.clear();
        updatedLocations.clear();

        final List<MPLocation> mpLocations = toMPLocations(locations);

        for( final MPLocation newLoc : mpLocations )
        {
            final MPLocation location = locationsIdMap.get(newLoc.getId());
            if( location != null )
            {
                // Found an existing object: reset its cached state and update it
                location.cachedName = null;
                location.cachedIcon = null;
                location.cachedLabel = null;
                // Sets the bits 0x2, 0x4 and 0x8 of updateFlags and leaves the others as they
                // were.
                location.updateFlags |= 0xe;
                location.cachedPosition = null;
                location.cachedIconId = 0;
                location.cachedIconHeight = 0;
                location.cachedIconWidth = 0;
                location.cachedBounds = null;

                // The new data moves into the old object, so the wrapper newLoc itself is dropped.
                location.baseLocation = newLoc.baseLocation;
                location.geometry = location.baseLocation.geometry;
                location.setProperties( newLoc.baseLocation.properties, true );
                if( location.locationView != null )
                {
                    location.locationView.runtimeStatus = 0;
                    location.locationView.addRuntimeStatus(3616);
                }
                updatedLocations.add(location);
            }
            else
            {
                // New object
                addedLocations.add(newLoc);
            }
        }

        // Check for deleted objects
        Collection<MPLocation> locationsValues = locationsIdMap.values();
        // Each location from the previous map that equals() matches neither in the new wrappers
        // nor in addedLocations has its id reported in deletedLocationIds.
        for( final MPLocation location : locationsValues )
        {
            if( mpLocations.contains( location ) )
            {
                continue;
            }
            if( addedLocations.contains( location ) )
            {
                continue;
            }
            deletedLocationIds.add(location.getId());
        }

        // The map is rebuilt from the patched existing objects and the added wrappers, so the next
        // update looks up the same instances that callers hold.
        final List<MPLocation> currentLocations = new ArrayList<>(updatedLocations);
        currentLocations.addAll(addedLocations);
        buildIdMap( currentLocations );
    }

    @Override
    public final String toString()
    {
        return "LocationCollection{" +
                "mAddedLocations=" + addedLocations +
                ", mUpdatedLocations=" + updatedLocations +
                ", mDeletedLocations=" + deletedLocationIds +
                ", mLocationsIdMap=" + locationsIdMap +
                '}';
    }
}
