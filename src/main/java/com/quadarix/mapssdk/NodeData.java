package com.quadarix.mapssdk;

import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MINode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A node of the route graph with its links to the next nodes.
 */
final class NodeData {

    int nodeId;
    RouteCoordinate coordinate;
    /** Node ids reachable from here, and the edge that leads to each, at the same index. */
    final List<Integer> toNodesIds = new ArrayList<>();
    final List<Integer> viaEdgesIds = new ArrayList<>();
    final List<EdgeData> edgesList = new ArrayList<>();
    /** Vehicle mask of an entry node (see {@link TravelMode}), 0 for a plain node. */
    int boundary;
    String boundaryValue;
    List<String> restrictions;
    int waitTime;
    boolean allowPathOptimization;
    HashMap<String, String> labels;

    NodeData() {}

    NodeData(MINode node) {
        nodeId = node.getId();
        coordinate = new RouteCoordinate(node.getCoordinate().getLat(), node.getCoordinate().getLng(), node.getZ());
    }

    final MINode getMiNode() {
        return new MINode(nodeId, new MICoordinate(coordinate.latitude, coordinate.longitude), coordinate.getZIndex());
    }

    /**
     * Entry nodes carry labels (their names).
     */
    final boolean isLabelled() {
        return boundary != 0;
    }

    /**
     * @return the label for the language, else the "name" label
     */
    final String getName(String language) {
        if (labels == null) {
            return null;
        }
        String name = labels.get(language);
        return name != null ? name : labels.get("name");
    }

    final boolean isExactVehicleMatch(int vehicleMask) {
        return boundary == vehicleMask;
    }

    final boolean isPartialVehicleMatch(int vehicleMask) {
        return (boundary & vehicleMask) != 0;
    }
}
