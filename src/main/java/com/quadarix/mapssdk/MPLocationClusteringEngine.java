package com.quadarix.mapssdk;

import java.util.List;

/**
 * Groups the locations whose icons overlap on the map.
 */
public interface MPLocationClusteringEngine {
    List<MPLocationCluster> computeClusters(List<MPLocation> locations, MPLocation activeLocation, MPLocationClusterImageAdapter imageAdapter);

    void setCancelClustering(boolean cancel);
}
