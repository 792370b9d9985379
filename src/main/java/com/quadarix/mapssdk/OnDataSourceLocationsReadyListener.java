package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import java.util.List;

/**
 * Receives the added, updated and deleted locations of a location data load.
 */
public interface OnDataSourceLocationsReadyListener {
    void onLocationsReady(List<MPLocation> added, List<MPLocation> updated, List<String> deletedIds, MIError error);
}
