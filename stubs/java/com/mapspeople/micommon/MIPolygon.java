// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.List;

public class MIPolygon {
    private final MIPath outerRing;
    private final ArrayList<MIPath> innerRings;

    public MIPolygon(MIPath outerRing, List<MIPath> innerRings) {
        this.outerRing = outerRing;
        this.innerRings = new ArrayList<>(innerRings);
    }

    public MIPath getOuterRing() {
        return outerRing;
    }

    public ArrayList<MIPath> getInnerRings() {
        return innerRings;
    }

    /**
     * @return the bounds of the outer ring, or null for an empty ring
     */
    public MICoordinateBounds getBounds() {
        if (outerRing == null || outerRing.getCoordinates().isEmpty()) {
            return null;
        }
        double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (MICoordinate c : outerRing.getCoordinates()) {
            minLat = Math.min(minLat, c.getLat());
            maxLat = Math.max(maxLat, c.getLat());
            minLng = Math.min(minLng, c.getLng());
            maxLng = Math.max(maxLng, c.getLng());
        }
        return new MICoordinateBounds(new MICoordinate(maxLat, maxLng), new MICoordinate(minLat, minLng));
    }
}
