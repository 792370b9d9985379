package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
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
}
