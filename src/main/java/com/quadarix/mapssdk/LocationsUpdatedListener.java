package com.quadarix.mapssdk;

import java.util.List;

/**
 * Changes of the locations of a location source.
 */
public interface LocationsUpdatedListener {
    void onLocationsUpdated(List<MPLocation> locations, int sourceId);

    void onLocationsDeleted(List<MPLocation> locations, int sourceId);

    void onStatusChanged(MPLocationSourceStatus status, int sourceId);
}
