package com.quadarix.mapssdk;

import com.google.maps.android.PolyUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.quadarix.mapssdk.errors.MIError;
import com.mapspeople.micommon.MIObjectBoundingboxHittester;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * This class implements the OfflineGraph interface
 */
final class OfflineGraphImpl implements OfflineGraph
{
    /**
     * Start node and graph id of the router held in cache; findShortestPathNodesFromNodes reuses
     * the cache only while both match.
     */
    int startNode;
    String graphId;
    GraphCollection graphCollection;

    /**
     * Helper for fast squared distance calculations around a reference latitude.
     */
    FastSphericalUtils sphericalUtils = new FastSphericalUtils();

    /**
     * Router holding the routing data for the last queried start node and graph, so it is not rebuilt if queried for the same start node twice in a row.
     */
    GraphRouter cache;

    public OfflineGraphImpl()
    {
    }

    /**
     * Will convert the list of NodeData that is a response of the method findShortestPathNodesFromNodes, to list EdgeData.
     *
     * @param nodePath - path from findShortestPathNodesFromNodes method.
     * @return - The path as EdgeData elements.
     */
    @Override
    public final List<EdgeData> convertPathNodesToEdges(List<NodeData> nodePath)
    {
        // The edges are read from the router of the last findShortestPathNodesFromNodes call, so
        // nodePath must come from that same call. Without one, this returns null.
        if (cache == null || nodePath.isEmpty())
        {
            return null;
        }

        GraphRouter router = cache;
        if (nodePath.size() == 0)
        {
            return new ArrayList<>(0);
        }

        // A path of n nodes has n - 1 edges, e.g. 3 nodes give 2 edges.
        List<EdgeData> edges = new ArrayList<>(nodePath.size() - 1);
        SearchNode[] searchNodes = router.nodeStates;
        // each node of the path (except the first) is reached by the edge from its predecessor
        for (int i = nodePath.size() - 1; i != 0; i--)
        {
            // Inserting at index 0 while walking backwards keeps the edges in path order.
            edges.add(0, searchNodes[nodePath.get(i).nodeId].edge);
        }

        return edges;
    }

    /**
     * Finds the nearest node in relation to a Point object.
     * Likely a sub-optimal process which simply gets the nearest Node to the Point object.<br>
     * This may not be the end node the user should be taken to - more complex behaviour is needed for a full routing solution.
     *
     * @param point - The Point that is nearest to the Graph Node.
     * @param graphId - The id of the Graph in which to search.
     * @return - The ID of the Node (index from the Graph Object) nearest to the Location, or -1 if the graph is not found.
     */
    @Override
    public final int findNearestNodeFromPoint(Point point, String graphId)
    {
        int level = point.getZIndex();
        RouteGraph graph = graphCollection.findGraphByName(graphId);
        int nearestNodeId = -1;
        if (graph == null)
        {
            return -1;
        }
        LatLng pt = point.getLatLng();
        double lat = pt.latitude;
        // Must be set before sqrDistance, which measures relative to this latitude.
        sphericalUtils.updateReferenceLatitude(lat);

        int nodeCount = graph.nodeData.length;
        double minSqrDistance = Double.MAX_VALUE;
        for (int nodeId = 0; nodeId < nodeCount; nodeId++)
        {
            // latitude and longitude scaled by 1e7, followed by the floor index
            int[] nodeCoordinate = graph.nodeData[nodeId];
            // Only nodes on the point's floor are considered; if none match, -1 is returned.
            if (nodeCoordinate[2] == level)
            {
                // Undo the 1e7 scaling, e.g. 556761234 becomes 55.6761234 degrees.
                double nodeLat = nodeCoordinate[0] * 1e-07;
                double nodeLng = nodeCoordinate[1] * 1e-07;
                double sqrDistance = sphericalUtils.sqrDistance(lat, pt.longitude, nodeLat, nodeLng);
                // Strict comparison, so on equal distances the lowest node id wins.
                if (sqrDistance < minSqrDistance)
                {
                    minSqrDistance = sqrDistance;
                    nearestNodeId = nodeId;
                }
            }
        }
        return nearestNodeId;
    }

    /**
     * Returns up to nodesCount nodes on the point's floor, nearest first, or null if the graph or
     * its node array is unknown. A nodesCount of zero or less gives an empty list.
     */
    @Override
    public final List<NodeData> findNearestNodesFromPoint(Point point, String graphId, int nodesCount, List<String> allowedTypes)
    {
        LatLng pt = point.getLatLng();
        int level = point.getZIndex();
        RouteGraph graph = graphCollection.findGraphByName(graphId);
        if (graph == null)
        {
            return null;
        }

        List<NodeData> nodes = new ArrayList<>();
        List<Double> distances = new ArrayList<>();

        double lat = pt.latitude;
        sphericalUtils.updateReferenceLatitude(lat);

        NodeData[] _nodes = GraphRouter.getNodesByGraph().get(graphId);

        if (_nodes == null)
        {
            return null;
        }

        for (NodeData node : _nodes)
        {
            if (node == null)
            {
                continue;
            }

            RouteCoordinate coordinate = node.coordinate;
            int _level = (int) coordinate.getZIndex();
            if (_level != level)
            {
                continue;
            }

            boolean addNode = false;
            int insertIndex = 0;
            // Any node may be added while the list is not full; once full, it is added only if it
            // is closer than a kept node.
            if (distances.size() < nodesCount)
            {
                addNode = true;
            }

            double sqrDistance = sphericalUtils.sqrDistance(lat, pt.longitude, coordinate.latitude, coordinate.longitude);

            // Find the insertion index that keeps distances sorted ascending; a node no closer
            // than all kept ones goes at the end. Equal distances are placed after the existing
            // ones.
            for (double distance : distances)
            {
                if (sqrDistance < distance || nodes.isEmpty())
                {
                    addNode = true;
                    break;
                }
                insertIndex++;
            }

            if (addNode)
            {
                distances.add(insertIndex, sqrDistance);
                nodes.add(insertIndex, node);

                // Drop the farthest entry to keep at most nodesCount, e.g. with nodesCount 2, [1,
                // 4] plus 3 becomes [1, 3, 4] and then [1, 3].
                if (nodes.size() > nodesCount)
                {
                    distances.remove(distances.size() - 1);
                    nodes.remove(nodes.size() - 1);
                }
            }
        }

        return nodes;
    }

    /**
     * Returns the LatLng point on the closest edge to the input-coordinates.
     * @param point Point from which to find the closest edge.
     * @param edgeData Edge to get the closest coordinates on.
     * @return The nearest coordinates on the edge.
     */
    @Override
    public final LatLng findPointEdgeProjection(Point point, EdgeData edgeData){

        LatLng pt = point.getLatLng();
        LatLng coordA = edgeData.getStartNode().coordinate.getLatLng();
        LatLng coordB = edgeData.getEndNode().coordinate.getLatLng();

        return GeometryUtils.nearestPointOnSegment(pt, coordA, coordB);
    }

    /**
     * Returns a list of NodeData belonging to the graph specified starting at startNodeId and ending at endNodeId.
     * @param startNodeId Node ID of starting node.
     * @param endNodeId   Node ID of ending node.
     * @param graphId     The id of the routing graph.
     * @param restrictions Restrictions passed on to the router.
     * @param restrictedTo Types passed on to the router.
     * @return Returns List of NodeData objects describing the route.
     */
    @Override
    public final List<NodeData> findShortestPathNodesFromNodes(int startNodeId, int endNodeId, String graphId, List<String> restrictions, List<String> restrictedTo)
    {
        // The router is rebuilt only when the start node or graph changes. A change of
        // restrictions or restrictedTo alone reuses the existing router.
        if (cache == null || startNode != startNodeId || !Objects.equals(this.graphId, graphId))
        {
            cache = new GraphRouter(startNodeId, graphId, restrictions, restrictedTo);
            startNode = startNodeId;
            this.graphId = graphId;
        }

        GraphRouter router = cache;
        List<NodeData> nodePath = new ArrayList<>();
        SearchNode[] searchNodes = router.nodeStates;
        if (searchNodes == null)
        {
            return null;
        }

        // walk back from the end node along the predecessors until the start node is reached
        NodeData node = searchNodes[endNodeId].toNode;
        nodePath.add(0, node);
        // Ends at the start node, at a negative id, or when a node has no predecessor.
        while (node != null)
        {
            int nodeId = node.nodeId;
            if (nodeId == router.startNodeId || nodeId < 0)
            {
                break;
            }
            SearchNode searchNode = searchNodes[nodeId];

            boolean skipNode = false;
            int size = nodePath.size();
            if (size != 0)
            {
                int lastNodeId = nodePath.get(size - 1).nodeId;
                int currentNodeId = node.nodeId;
                skipNode = lastNodeId == currentNodeId || currentNodeId < 0;
            }
            if (!skipNode)
            {
                nodePath.add(0, node);
            }

            node = searchNode.fromNode;
        }

        // A null node means the walk ran out before the start node, so the end node is unreachable
        // and null is returned; otherwise the start node is prepended.
        if (node != null)
        {
            nodePath.add(0, searchNodes[router.startNodeId].toNode);
        }
        else
        {
            nodePath = null;
        }

        return nodePath;
    }

    /**
     * Returns a list of NodeData belonging to the graph specified, starting at the graph node that is closest to the 'startPoint' and ending at the graph node that is closest to the 'endPoint'.
     * @param startPoint  The location to find the closest graph node for and use as start point.
     * @param endPoint The location for which to find the closest graph node and use as end point.
     * @param graphId  The graph ID which to route on.
     * @param restrictions Restrictions passed on to the router.
     * @param restrictedTo Types passed on to the router.
     * @return Returns List of NodeData objects describing the route.
     */
    @Override
    public final List<NodeData> findShortestPathNodesFromPoints(Point startPoint, Point endPoint, String graphId, List<String> restrictions, List<String> restrictedTo)
    {
        int startNodeId = findNearestNodeFromPoint(startPoint, graphId);
        int endNodeId = findNearestNodeFromPoint(endPoint, graphId);

        // Either point has no node on its floor, or the graph is unknown.
        if (startNodeId == -1 || endNodeId == -1)
        {
            return null;
        }

        return findShortestPathNodesFromNodes(startNodeId, endNodeId, graphId, restrictions, restrictedTo);
    }

    /**
     * Will return the nodes defined as entry-points for the specified graph
     */
    @Override
    public final List<NodeData> getEntryPoints(String graphId)
    {
        return GraphRouter.getLabelledNodes(graphId);
    }

    /**
     * Will return all edges of the graph if any edge on the given floor overlaps the given area.
     *
     * @param areaBounds The bounds of the area to check.
     * @param floorIndex The floor from which to get the edges
     * @return A list of graph edges, or null if no edge overlaps the area.
     */
    @Override
    public final List<EdgeData> getEdgesWithBoundingBoxOverlapping(LatLngBounds areaBounds, int floorIndex, String graphId)
    {
        // A new hittester is built on every call, holding only edges whose start node is on
        // floorIndex.
        MIObjectBoundingboxHittester graphEdges = getGraphEdgesBoundingboxHittester(floorIndex, graphId);

        if (null == graphEdges)
        {
            return null;
        }

        LatLng southwest = areaBounds.southwest;
        LatLng northeast = areaBounds.northeast;
        // Normalise the corners so the box is valid whatever order the bounds give them in.
        double maxLat = Math.max(northeast.latitude, southwest.latitude);
        double minLat = Math.min(northeast.latitude, southwest.latitude);
        double maxLng = Math.max(northeast.longitude, southwest.longitude);
        double minLng = Math.min(northeast.longitude, southwest.longitude);

        // The hittester result only contains the edgeIds whose bounding boxes overlap with the specified bounds.
        if (graphEdges.objectsOverlappingRect(maxLat, maxLng, minLat, minLng).isEmpty())
        {
            return null;
        }

        List<EdgeData> edgesResult = null;

        EdgeData[] graphEdgesData = GraphRouter.getEdges(graphId);
        if (graphEdgesData == null)
        {
            return null;
        }

        // The overlap test only decides whether anything is returned; the list holds every edge of
        // the graph.
        edgesResult = new ArrayList<>(Arrays.asList(graphEdgesData));

        return edgesResult;
    }

    /**
     * Will return the edges that is closest to a given point.
     *
     * @param point        The point of interest.
     * @param allowedTypes The types at which to search for nodes.
     *
     * @return The nearest graph edge.
     */
    @Override
    public final EdgeData getClosestEdgeToPoint(Point point, String graphId, List<String> allowedTypes)
    {
        // Candidate edges are limited to those attached to the 10 nearest nodes on the point's
        // floor.
        List<NodeData> nearestNodes = findNearestNodesFromPoint(point, graphId, 10, allowedTypes);

        if (nearestNodes == null)
        {
            return null;
        }

        List<EdgeData> edgeList = new ArrayList<>();

        for (NodeData node : nearestNodes)
        {
            // An edge shared by two nearest nodes is listed twice; the strict comparison below
            // keeps the first.
            edgeList.addAll(node.edgesList);
        }

        EdgeData nearestEdge = null;

        double minDistance = Double.MAX_VALUE;

        // get the closest projection...
        for (EdgeData edge : edgeList)
        {
            LatLng coord1 = edge.getStartNode().coordinate.getLatLng();
            LatLng coord2 = edge.getEndNode().coordinate.getLatLng();

            double distanceToEdge = PolyUtil.distanceToLine(point.getLatLng(), coord1, coord2);

            // Stays null when the nearest nodes have no edges.
            if (distanceToEdge < minDistance)
            {
                minDistance = distanceToEdge;
                nearestEdge = edge;
            }
        }

        return nearestEdge;
    }

    /**
     * Will return the edge, that has one or both edge nodes inside specific room, and has closest distance to a given point.
     *
     * @param room         The room to search.
     * @param floorIndex   The floor from which to get the edges.
     * @param point        The point of interest.
     * @param allowedTypes The types used to filter the edges.
     *
     * @return The nearest graph edge.
     */
    @Override
    public final EdgeData getClosestGraphEdgeInRoom(MPLocation room, String graphId, Point point, int floorIndex, List<String> allowedTypes)
    {
        RouteGraph graph = graphCollection.findGraphByName(graphId);
        if (graph == null)
        {
            return null;
        }
        Geometry roomGeometry = room.getGeometry();

        LatLngBounds roomBounds = null;

        // Only polygon and multi polygon rooms have bounds; any other geometry returns null.
        switch (roomGeometry.getIType())
        {
            // polygon geometry
            case 4:
                PolygonGeometry polygon = (PolygonGeometry) roomGeometry;
                roomBounds = polygon.getLatLngBounds();
                break;
            // multi polygon geometry
            case 5:
                MultiPolygonGeometry multiPolygonGeometry = (MultiPolygonGeometry) roomGeometry;
                roomBounds = multiPolygonGeometry.getLatLngBounds();
                break;
        }

        if (roomBounds == null)
        {
            return null;
        }

        List<EdgeData> graphEdges = getEdgesWithBoundingBoxOverlapping(roomBounds, floorIndex, graphId);

        if (null == graphEdges)
        {
            return null;
        }

        // Filter out edges based on the given types as well as edges with both start and end coordinate outside the specified room.
        List<EdgeData> filteredGraphEdges = new ArrayList<>();

        for (EdgeData edge : graphEdges)
        {
            // filter edge based on given mobility/path types
            if (!graph.isEdgeAccessible(edge.edgeId, allowedTypes))
            {
                continue;
            }

            NodeData startNode = edge.getStartNode();
            NodeData endNode = edge.getEndNode();

            if (startNode == null || endNode == null)
            {
                continue;
            }

            // An edge is kept if either end lies inside the room, so it may cross the room's
            // outline.
            if (roomGeometry.isInside(startNode.coordinate.getLatLng()) || roomGeometry.isInside(endNode.coordinate.getLatLng()))
            {
                filteredGraphEdges.add(edge);
            }
        }

        if (filteredGraphEdges.size() == 0)
        {
            return null;
        }

        EdgeData nearestEdge = null;

        LatLng referencePoint = point.getLatLng();
        final double lat = point.getLat();
        final double lng = point.getLng();

        double minDistance = Double.MAX_VALUE;
        // get the closest projection...
        for (EdgeData edge : filteredGraphEdges)
        {
            // calculate the distance from the reference point to the edge line
            double edgeDistanceToPoint = PolyUtil.distanceToLine(referencePoint, edge.getStartNode().coordinate.getLatLng(), edge.getEndNode().coordinate.getLatLng());

            if (edgeDistanceToPoint < minDistance)
            {
                minDistance = edgeDistanceToPoint;
                nearestEdge = edge;
            }
        }

        return nearestEdge;
    }

    /*
    Returns a hittester that tracks all edges of the given routing graph existing on the specified floor.
 */
    private MIObjectBoundingboxHittester getGraphEdgesBoundingboxHittester(int floorIndex, final String graphId)
    {
        MIObjectBoundingboxHittester graphHittester = this.createGraphEdgeBoundingboxHittester(floorIndex, graphId);

        return graphHittester;
    }

    /**
     * Creates a new hittester instance and populates it with the graph edges starting on the specified floor.
     *
     * @param floorIndex The floor of which the edges are added.
     * @param graphId    The graph id of which the edge is to be routed.
     * @return The new hittester object, or null if it could not be created or the graph has no edges.
     */
    private MIObjectBoundingboxHittester createGraphEdgeBoundingboxHittester(final int floorIndex, final String graphId)
    {
        // The result is null if the hittester cannot be created or the graph has no edges.
        MIObjectBoundingboxHittester result = MIObjectBoundingboxHittester.create();
        if (result == null)
        {
            return null;
        }

        EdgeData[] edges = GraphRouter.getEdges(graphId);
        if (edges == null)
        {
            return null;
        }

        for (EdgeData edge : edges)
        {
            NodeData startNode = edge.getStartNode();
            NodeData endNode = edge.getEndNode();
            double startNodeZIndex = (double) startNode.coordinate.getZIndex();
            double endNodeZIndex = (double) endNode.coordinate.getZIndex();

            double startLat = startNode.coordinate.latitude;
            double startLng = startNode.coordinate.longitude;
            double endLat = endNode.coordinate.latitude;
            double endLng = endNode.coordinate.longitude;

            double maxLat = Math.max(startLat, endLat);
            double minLat = Math.min(startLat, endLat);
            double maxLng = Math.max(startLng, endLng);
            double minLng = Math.min(startLng, endLng);

            // An edge is assigned to the floor of its start node only, so an edge between floors
            // is found only from its start floor.
            if ((int) startNodeZIndex == floorIndex)
            {
                // Let the hittester store the edgeId using the specified box:
                result.addObjectWithBoundingBox(maxLat, maxLng, minLat, minLng, edge.edgeId);
            }
        }

        return result;
    }

    @Override
    public final boolean isPathOptimizationAllowedForGraphId(String graphId)
    {
        RouteGraph graph = graphCollection.findGraphByName(graphId);
        // True only when the graph exists and has immutableNodes.
        return !(graph == null || graph.immutableNodes == null);
    }

    @Override
    public final void setGraph(GraphCollection graphCollection)
    {
        // Must be called before the other methods, which read graphCollection without a null
        // check.
        this.graphCollection = graphCollection;
        GraphRouter.initialize(graphCollection);
    }

    /**
     * Resolves one room per node, in node order, and passes them to listener. A node in no room
     * gets an empty MPLocation.
     */
    public static void collectRoomsForNodes(List<NodeData> nodes, final OnLocationsReadyListener listener)
    {
        final List<MPLocation> locations = new ArrayList<>();

        MPLocation defaultLocation = new MPLocation();

        List<MPFilter> filters = new ArrayList<>();

        for (NodeData node : nodes)
        {
            LatLng geometryLocation = node.coordinate.getLatLng();

            MPQuery query = new MPQuery.Builder()
              .build();

            // The search box extends 0.00001 degrees each way, about 1.1 m of latitude.
            double offsetCoordinate = 0.00001;
            LatLng southwest = new LatLng(geometryLocation.latitude - offsetCoordinate, geometryLocation.longitude - offsetCoordinate);
            LatLng northeast = new LatLng(geometryLocation.latitude + offsetCoordinate, geometryLocation.longitude + offsetCoordinate);
            MapExtend mapExtend = new MapExtend(southwest, northeast);

            MPFilter filter = new MPFilter.Builder()
              .setMapExtend(mapExtend)
              .setFloorIndex((int) node.coordinate.getZIndex())
              .build();
            // One filter per node, in node order; results are matched back to nodes by index.
            filters.add(filter);

        }

        LocationCache.getInstance().getBulkLocations(filters, (result, err) ->
          onRoomsResolved(nodes, locations, defaultLocation, listener, result, err)
        );
    }

    private static void onRoomsResolved(List<NodeData> nodes, List<MPLocation> locations, MPLocation defaultLocation, OnLocationsReadyListener listener, List<List<MPLocation>> result, MIError err)
    {
        // On error the listener receives an empty list, along with the error.
        if (err == null)
        {
            for (int i = 0; i < result.size(); i++)
            {
                List<MPLocation> locationList = result.get(i);
                NodeData node = nodes.get(i);

                List<MPLocation> roomLocationList = new ArrayList<>();
                for (MPLocation location : locationList)
                {
                    boolean isNodeInLocation = location.getGeometry().isInside(node.coordinate.getLatLng());
                    if (location.isLocationOfTypeRoom() && isNodeInLocation)
                    {
                        roomLocationList.add(location);
                    }
                }

                if (roomLocationList.size() > 1)
                {
                    // Smallest room first, so a room nested in a larger one is chosen.
                    Collections.sort(roomLocationList, (p1, p2) -> compareByArea(p1, p2));
                }

                if (roomLocationList.size() > 0)
                {
                    locations.add(roomLocationList.get(0));
                }
                else
                {
                    // The placeholder keeps locations aligned with nodes by index.
                    locations.add(defaultLocation);
                }
            }
        }

        listener.onLocationsReady(locations, err);
    }

    private static int compareByArea(MPLocation p1, MPLocation p2)
    {
        // Orders by ascending geometry area.
        return Double.compare(p1.getGeometryArea(), p2.getGeometryArea());
    }
}
