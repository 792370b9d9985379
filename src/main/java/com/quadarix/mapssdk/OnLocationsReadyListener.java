package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import java.util.List;

/**
 * Receives the locations of a query.
 */
public interface OnLocationsReadyListener {
    void onLocationsReady(List<MPLocation> locations, MIError error);
}
