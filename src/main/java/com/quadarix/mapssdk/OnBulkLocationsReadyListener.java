package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import java.util.List;

/**
 * Receives one list of locations per filter.
 */
public interface OnBulkLocationsReadyListener {
    void onLocationsReady(List<List<MPLocation>> locations, MIError error);
}
