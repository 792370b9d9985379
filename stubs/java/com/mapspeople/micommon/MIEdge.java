// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MIEdge {
    private final MINode u;
    private final MINode v;
    private final MIHighwayType highwayType;
    private final int distance;
    private final String context;
    private final int waitTime;

    public MIEdge(MINode u, MINode v, MIHighwayType highwayType, int distance, String context, int waitTime) {
        this.u = u;
        this.v = v;
        this.highwayType = highwayType;
        this.distance = distance;
        this.context = context;
        this.waitTime = waitTime;
    }

    public MINode getU() {
        return u;
    }

    public MINode getV() {
        return v;
    }

    public MIHighwayType getHighwayType() {
        return highwayType;
    }

    public int getDistance() {
        return distance;
    }
}
