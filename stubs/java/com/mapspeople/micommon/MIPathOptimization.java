// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.EnumSet;

public class MIPathOptimization {

    public static MIPathOptimization create() {
        return new MIPathOptimization();
    }

    /**
     * Shortcuts through rooms are the native library's geometry work: this stand-in keeps the
     * path as it is, the edges of all segments in order.
     */
    public ArrayList<MIEdge> optimizePathEx(ArrayList<MIRoomPathSegment> segments, EnumSet<MIPathOptimizationStrategy> strategies, float tolerance) {
        ArrayList<MIEdge> edges = new ArrayList<>();
        for (MIRoomPathSegment segment : segments) {
            edges.addAll(segment.getEdges());
        }
        return edges;
    }
}
