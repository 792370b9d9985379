package com.quadarix.mapssdk;

import com.mapspeople.micommon.MIEdge;

import java.util.List;

/**
 * An edge of the route graph: the nodes along it and what it costs to pass.
 */
final class EdgeData {

    int edgeId;
    NodeData[] nodes;
    float distance;
    String highway;
    int waittime;
    String context;
    List<String> restrictions;
    MIEdge miEdge;

    EdgeData() {}

    /**
     * An edge of an optimized path, between its two nodes.
     */
    EdgeData(MIEdge edge) {
        nodes = new NodeData[]{new NodeData(edge.getU()), new NodeData(edge.getV())};
        distance = edge.getDistance() / 1000f;
        highway = edge.getHighwayType().name().toLowerCase(java.util.Locale.ROOT);
    }

    EdgeData(EdgeData other) {
        edgeId = other.edgeId;
        nodes = other.nodes.clone();
        distance = other.distance;
        highway = other.highway;
        waittime = other.waittime;
        context = other.context;
        restrictions = other.restrictions;
    }

    final NodeData getStartNode() {
        return nodes[0];
    }

    final NodeData getEndNode() {
        return nodes[nodes.length - 1];
    }

    final NodeData getFromNode() {
        return getStartNode();
    }

    final NodeData getToNode() {
        return getEndNode();
    }

    /**
     * @return the end node nearest to the point
     */
    final NodeData getClosestNode(Point point) {
        NodeData start = getStartNode();
        NodeData end = getEndNode();
        double toStart = point.distanceTo(new Point(start.coordinate.latitude, start.coordinate.longitude));
        double toEnd = point.distanceTo(new Point(end.coordinate.latitude, end.coordinate.longitude));
        return toStart <= toEnd ? start : end;
    }
}
