package com.quadarix.mapssdk;

import java.util.List;

/**
 * The locations shown on a map are about to change.
 */
public interface OnWillUpdateLocationsOnMap {
    void willUpdateLocationsOnMap(List<MPLocation> locations);
}
