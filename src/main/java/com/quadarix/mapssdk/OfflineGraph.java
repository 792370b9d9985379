package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.List;

/**
 * Route searches on the route graph of the venue, without the backend.
 */
public interface OfflineGraph {
    void setGraph(GraphCollection graphCollection);

    boolean isPathOptimizationAllowedForGraphId(String graphId);

    List<NodeData> getEntryPoints(String graphId);

    EdgeData getClosestEdgeToPoint(Point point, String graphId, List<String> allowedTypes);

    LatLng findPointEdgeProjection(Point point, EdgeData edgeData);

    List<NodeData> findShortestPathNodesFromNodes(int startNodeId, int endNodeId, String graphId, List<String> restrictions, List<String> restrictedTo);

    List<EdgeData> convertPathNodesToEdges(List<NodeData> nodePath);

    int findNearestNodeFromPoint(Point point, String graphId);

    List<NodeData> findNearestNodesFromPoint(Point point, String graphId, int nodesCount, List<String> allowedTypes);

    List<NodeData> findShortestPathNodesFromPoints(Point startPoint, Point endPoint, String graphId, List<String> restrictions, List<String> restrictedTo);

    List<EdgeData> getEdgesWithBoundingBoxOverlapping(LatLngBounds areaBounds, int floorIndex, String graphId);

    EdgeData getClosestGraphEdgeInRoom(MPLocation room, String graphId, Point point, int floorIndex, List<String> allowedTypes);
}
