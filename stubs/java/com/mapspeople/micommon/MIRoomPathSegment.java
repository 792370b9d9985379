// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public class MIRoomPathSegment {
    private final MIPolygon room;
    private final ArrayList<MIEdge> edges;

    public MIRoomPathSegment(MIPolygon room, ArrayList<MIEdge> edges) {
        this.room = room;
        this.edges = new ArrayList<>(edges);
    }

    public MIPolygon getRoom() {
        return room;
    }

    public ArrayList<MIEdge> getEdges() {
        return edges;
    }
}
