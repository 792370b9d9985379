package com.quadarix.mapssdk;

/**
 * The last route found, kept for repeated queries.
 */
final class RouteCacheEntry {

    final RouteResult result;
    final Point origin;
    final Point destination;
    final long timestamp;
    final String travelMode;
    final String graphId;

    RouteCacheEntry(RouteResult result, Point origin, Point destination, long timestamp, String travelMode, String graphId) {
        this.result = result;
        this.origin = origin;
        this.destination = destination;
        this.timestamp = timestamp;
        this.travelMode = travelMode;
        this.graphId = graphId;
    }
}
