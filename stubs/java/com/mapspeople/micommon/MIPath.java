// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.List;

public class MIPath {
    private final ArrayList<MICoordinate> coordinates;

    public MIPath(List<MICoordinate> coordinates) {
        this.coordinates = new ArrayList<>(coordinates);
    }

    public ArrayList<MICoordinate> getCoordinates() {
        return coordinates;
    }
}
