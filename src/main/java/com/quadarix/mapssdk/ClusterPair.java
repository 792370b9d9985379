/*
 * Holds two clusters and the location ids they share.
 */
package com.quadarix.mapssdk;

import java.util.List;

final class ClusterPair {
    MPLocationCluster fromCluster;
    MPLocationCluster toCluster;

    List<Integer> sharedIds;

    public ClusterPair()
    {
    }
}
