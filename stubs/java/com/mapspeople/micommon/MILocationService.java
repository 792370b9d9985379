// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

public class MILocationService implements MILocationsObserver {

    private final LinkedHashMap<Integer, MILocation> locations = new LinkedHashMap<>();
    private final ArrayList<MIGroup> groups = new ArrayList<>();

    public static MILocationService create() {
        return new MILocationService();
    }

    /**
     * Observes the sources and indexes what they hold now.
     */
    public synchronized void registerLocationSources(ArrayList<MILocationSource> sources) {
        for (MILocationSource source : sources) {
            source.removeLocationsObserver(this);
            source.addLocationsObserver(this);
            onLocationsUpdated(source.getLocations(), source);
        }
    }

    public synchronized void setGroups(ArrayList<MIGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
    }

    @Override
    public synchronized void onLocationsUpdated(ArrayList<MILocation> updated, MILocationSource source) {
        for (MILocation location : updated) {
            locations.put(location.id, location);
        }
    }

    @Override
    public synchronized void onLocationsDeleted(ArrayList<Integer> ids, MILocationSource source) {
        for (Integer id : ids) {
            locations.remove(id);
        }
    }

    /**
     * @return the ids of the locations that pass the filter and match the query
     */
    public synchronized ArrayList<Integer> getLocations(MIQuery query, MIFilter filter) {
        ArrayList<MILocation> found = new ArrayList<>();
        for (MILocation location : locations.values()) {
            if (passes(location, filter) && matches(location, query)) {
                found.add(location);
            }
        }
        if (query != null && query.near != null) {
            final MICoordinate near = query.near;
            Collections.sort(found, (a, b) -> Double.compare(distance(a.coordinate, near), distance(b.coordinate, near)));
        }
        int from = filter != null ? Math.min(filter.skip, found.size()) : 0;
        int take = Math.min(filter != null && filter.take > 0 ? filter.take : Integer.MAX_VALUE,
                query != null && query.take > 0 ? query.take : Integer.MAX_VALUE);
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = from; i < found.size() && ids.size() < take; i++) {
            ids.add(found.get(i).id);
        }
        return ids;
    }

    private static boolean passes(MILocation location, MIFilter filter) {
        if (filter == null) {
            return location.active && location.searchable;
        }
        if (!filter.ignoreActiveStatus && !location.active) {
            return false;
        }
        if (!filter.ignoreSearchableStatus && !location.searchable) {
            return false;
        }
        if (filter.floor != null && filter.floor != location.floor) {
            return false;
        }
        if (!filter.types.isEmpty() && !filter.types.contains(location.type)) {
            return false;
        }
        if (!inAny(location, filter.categories) || !inAny(location, filter.parents)) {
            return false;
        }
        if (filter.bounds != null) {
            MICoordinateBounds own = location.polygon != null ? location.polygon.getBounds() : null;
            return own != null ? filter.bounds.intersects(own) : filter.bounds.contains(location.coordinate);
        }
        return true;
    }

    private static boolean inAny(MILocation location, ArrayList<Integer> groupIds) {
        if (groupIds.isEmpty()) {
            return true;
        }
        for (Integer group : groupIds) {
            if (location.groups.contains(group)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(MILocation location, MIQuery query) {
        if (query == null || query.query == null || query.query.isEmpty()) {
            return true;
        }
        String text = query.query.toLowerCase(Locale.ROOT);
        for (String name : location.names) {
            if (name != null && name.toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        for (MIGroup group : groups) {
            if (location.groups.contains(group.getId())) {
                for (MITextProperty property : group.getProperties()) {
                    if (property.getValue() != null && property.getValue().toLowerCase(Locale.ROOT).contains(text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static double distance(MICoordinate a, MICoordinate b) {
        double dLat = a.getLat() - b.getLat();
        double dLng = (a.getLng() - b.getLng()) * Math.cos(Math.toRadians(b.getLat()));
        return dLat * dLat + dLng * dLng;
    }
}
