package com.quadarix.mapssdk;

import java.util.List;

/**
 * Class for storing a copy of
 * {@link RouteLayer} parameters
 */
final class RouteLayerSnapshot {
    final PolygonGeometry geometry;
    final List<String> filterIds;
    private final String layerId;

    public RouteLayerSnapshot(RouteLayer routeLayer) {

        // The layer id is taken from the route layer's graphId.
        layerId = routeLayer.graphId;
        geometry = routeLayer.geometry;
        filterIds = routeLayer.roomIdList;
    }
}
