package com.quadarix.mapssdk;

import java.util.List;

/**
 * A source of locations.
 */
public interface MPLocationSource {
    List<MPLocation> getLocations();

    MPLocationSourceStatus getStatus();

    int getSourceId();

    void addLocationsObserver(MPLocationsObserver observer);

    void removeLocationsObserver(MPLocationsObserver observer);

    void clearCache();

    void terminate();
}
