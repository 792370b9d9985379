// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MINode {
    private final int id;
    private final MICoordinate coordinate;
    private final double z;

    public MINode(int id, MICoordinate coordinate, double z) {
        this.id = id;
        this.coordinate = coordinate;
        this.z = z;
    }

    public int getId() {
        return id;
    }

    public MICoordinate getCoordinate() {
        return coordinate;
    }

    public double getZ() {
        return z;
    }
}
