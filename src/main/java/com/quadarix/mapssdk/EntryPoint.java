package com.quadarix.mapssdk;

/**
 * A node where a route enters or leaves the venue's graph.
 */
final class EntryPoint {

    final int nodeId;
    final String label;
    /** vehicle mask of the entry, see {@link TravelMode} */
    final int boundary;
    final Point point;

    EntryPoint(int nodeId, String label, int boundary, Point point) {
        this.nodeId = nodeId;
        this.label = label;
        this.boundary = boundary;
        this.point = point;
    }

    /**
     * Entries open to vehicles lead into the venue from the roads.
     */
    final boolean isVenueEntry() {
        return (boundary & ~TravelMode.WALKING) != 0;
    }
}
