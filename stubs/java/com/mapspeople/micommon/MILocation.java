// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public class MILocation {
    final int id;
    final ArrayList<Integer> groups;
    final int type;
    final int floor;
    final ArrayList<String> names;
    final MICoordinate coordinate;
    final MIPolygon polygon;
    final boolean active;
    final boolean searchable;

    /**
     * @param groups the ids of the location's groups: its venue, building and categories
     * @param type the index of its type, -1 for none
     * @param names its name and aliases
     * @param polygon its outline, or null for a point
     */
    public MILocation(int id, ArrayList<Integer> groups, int type, int floor, ArrayList<String> names,
                      MICoordinate coordinate, MIPolygon polygon, boolean active, boolean searchable) {
        this.id = id;
        this.groups = groups;
        this.type = type;
        this.floor = floor;
        this.names = names;
        this.coordinate = coordinate;
        this.polygon = polygon;
        this.active = active;
        this.searchable = searchable;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MILocation && ((MILocation) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
