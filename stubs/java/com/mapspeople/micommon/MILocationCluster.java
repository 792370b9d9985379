// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public class MILocationCluster {
    private final ArrayList<Integer> clusteredObjects;
    private final MICoordinate coordinate;
    private final MIRect clusterRect;

    public MILocationCluster(ArrayList<Integer> clusteredObjects, MICoordinate coordinate, MIRect clusterRect) {
        this.clusteredObjects = clusteredObjects;
        this.coordinate = coordinate;
        this.clusterRect = clusterRect;
    }

    public ArrayList<Integer> getClusteredObjects() {
        return clusteredObjects;
    }

    public MICoordinate getCoordinate() {
        return coordinate;
    }

    public MIRect getClusterRect() {
        return clusterRect;
    }
}
