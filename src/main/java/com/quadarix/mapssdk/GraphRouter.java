/*
 * Computes lowest-cost routes over routing graphs with a Dijkstra-style search. The static
 * initialize call turns each RouteGraph of a GraphCollection into NodeData and EdgeData arrays
 * keyed by graph id, with links stored in both directions, and keeps them in shared static maps.
 * It must run before a router is constructed; otherwise the constructor leaves the instance
 * untouched. Each constructor call then searches one graph from a start node and leaves per-node
 * costs, predecessors and arriving edges in nodeStates for callers to read.
 */
package com.quadarix.mapssdk;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Data structure for intermediate data during routing.
 */
final class GraphRouter {

    static final String TAG = "ct";

    /**
     * Per-graph arrays indexed by edge id and node id, filled by initialize. These maps are null
     * until initialize runs, so the static getters throw NullPointerException before then.
     */
    private static HashMap<String, EdgeData[]> edgesByGraph;
    private static HashMap<String, NodeData[]> nodesByGraph;
    /**
     * Labelled nodes per graph, each node once, in the order they are first met while walking the
     * edges.
     */
    private static HashMap<String, List<NodeData>> labelledNodesByGraph;


    private static GraphCollection graphCollection;

    /**
     * Consulted only when an edge id is at or above the graph's edge count, for distance, wait
     * time, highway type and the stored edge object.
     */
    private static HashMap<String, SparseArray<EdgeData>> extraEdges = new HashMap<>(); // Edges with ids beyond the graph's own edges
    private static HashMap<String, SparseArray<NodeData>> extraNodes = new HashMap<>(); // Nodes with ids beyond the graph's own nodes
    /**
     * One SearchNode per node id, graph nodes first and then extra ones. After a search each holds
     * its cost, its predecessor slot (nodeIndex) and its arriving edge id (heapIndex) and edge.
     */
    SearchNode[] nodeStates = null;
    int startNodeId = -1;

    private long stamp;


    private static boolean initialized = false;


    /**
     * Construct a graph router instance and run the search from the start node.
     *
     * @param originDestId      start node Id
     * @param travelMode        key of the graph to search
     * @param impedanceMatrixId route options; when it contains "steps", steps and ladders are penalized, otherwise wheelchair lifts and ramps are
     * @param extra             restrictions handed to the graph's node and edge checks
     */
    public GraphRouter(int originDestId, String travelMode, List<String> impedanceMatrixId, List<String> extra) {

        GraphCollection collection = graphCollection;
        // Static state is read once into locals so the whole search uses the same collection.
        boolean doit = initialized;


        // When initialize has not run or the key is unknown, nothing happens: nodeStates stays
        // null and startNodeId stays -1.
        if (doit && nodesByGraph.containsKey(travelMode) && collection != null) {

            final EdgeData[] EDGES = edgesByGraph.get(travelMode);
            final NodeData[] NODES = nodesByGraph.get(travelMode);

            SparseArray<EdgeData> extraEdgeSet = extraEdges.get(travelMode);
            SparseArray<NodeData> extraNodeSet = extraNodes.get(travelMode);

            final int nodeCount = NODES.length;
            final int edgeCount = EDGES.length;

            // Example: 500 graph nodes plus 3 extra nodes gives 503 search slots.
            final int SEARCH_NODE_ARRAY_LENGTH = NODES.length + (extraNodeSet == null ? 0 : extraNodeSet.size());

            SearchNode[] nodeStates = new SearchNode[SEARCH_NODE_ARRAY_LENGTH];
            RouteGraph graph = collection.findGraphByName(travelMode);

            // Min-heap on accumulated cost; 128 is only an initial capacity.
            final PriorityQueue<SearchNode> nodesToProcess = new PriorityQueue<>(128, (lhs, rhs) -> GraphRouter.compareByCost(lhs, rhs));
            stamp = 0L;

            this.nodeStates = nodeStates;
            this.startNodeId = originDestId;

            for (int c = 0; c < SEARCH_NODE_ARRAY_LENGTH; c++) {
                SearchNode ss = new SearchNode();
                nodeStates[c] = ss;
                // parentIndex holds the slot's own index, which the poll below reads back to find
                // which slot a queue entry is.
                ss.parentIndex = c;
                ss.fromNode = getNode(NODES, extraNodeSet, nodeCount, c);

            }

            boolean useSteps = impedanceMatrixId.contains("steps");
            // originDestId must lie within the slot range, or this lookup throws
            // ArrayIndexOutOfBoundsException. The start slot's nodeIndex points at itself, which
            // ends a walk back along predecessors.
            SearchNode ss = nodeStates[originDestId];
            ss.cost = 0;
            ss.nodeIndex = originDestId;
            nodesToProcess.add(ss);

            // Bounded by the slot count, at most one poll per iteration, and it stops early once
            // the queue is empty.
            for (int k = 0; k < SEARCH_NODE_ARRAY_LENGTH; k++) {
                if (nodesToProcess.size() == 0) break;

                SearchNode fromSS = nodesToProcess.poll();
                int nodeIndex = fromSS != null ? fromSS.parentIndex : -1;
                if (nodeIndex < 0) {
                    break;
                }


                ss = nodeStates[nodeIndex];

                // Because the queue is ordered by cost, a polled entry still at Double.MAX_VALUE
                // means nothing cheaper is queued, so the search stops.
                if (ss.cost == Double.MAX_VALUE) break;
                // Visited slots are skipped by the relaxation check further down.
                ss.visited = true;

                NodeData fromNode = getNode(NODES, extraNodeSet, nodeCount, nodeIndex);

                if (fromNode != null) {
                    // toNodesIds and viaEdgesIds are parallel lists: position i gives a neighbour
                    // and the edge leading to it.
                    int toNodeSz = fromNode.toNodesIds.size();

                    for (int toNodeNo = 0; toNodeNo < toNodeSz; toNodeNo++) {
                        int toNodeId = fromNode.toNodesIds.get(toNodeNo);
                        int edgeId = fromNode.viaEdgesIds.get(toNodeNo);
                        SearchNode node = nodeStates[toNodeId];

                        // graph nodes flagged by the graph's node check are marked as visited, thus they will not be expanded
                        if (node.parentIndex < nodeCount && graph.isNodeAccessible(node.parentIndex, extra)) {
                            node.visited = true;
                        }

                        // graph edges flagged by the graph's edge check are not expanded
                        if (edgeId >= edgeCount || !graph.isEdgeAccessible(edgeId, extra)) {
                            // Base impedance is distance divided by the speed of the edge's
                            // highway type. Example: distance 120 at speed 4 gives 30.
                            double tt = (edgeId >= edgeCount) ? extraEdgeSet.get(edgeId).distance : graph.getDistance(edgeId);
                            String highway = getHighway(edgeId, graph, edgeCount, extraEdgeSet);

                            double speed = Highway.toSpeed(getHighway(edgeId, graph, edgeCount, extraEdgeSet)) * 1.0;
                            double impedance = tt / speed;

                            // Each time we move onto another edge accrue any wait times
                            int impedanceAdd = ((toNodeId >= nodeCount) ? extraNodeSet.get(toNodeId).waitTime : graph.getNodeWaitTime(toNodeId)) + ((edgeId >= edgeCount) ? extraEdgeSet.get(edgeId).waittime : graph.getEdgeWaitTime(edgeId));

                            // We check boundaries
                            String boundary = "";

                            // Barrier values are looked up only for graph nodes; extra nodes keep
                            // an empty boundary and get no barrier penalty.
                            if (toNodeId < nodeCount) {
                                ColumnMapping mapping = graph.nodeMapping;
                                String[] boundaries = mapping.values[graph.getBarrierColumn()];

                                // An empty value list for the barrier column leaves the boundary
                                // empty.
                                if (boundaries.length > 0) {
                                    boundary = boundaries[graph.nodeData[toNodeId][graph.getBarrierColumn() + 3]];
                                }
                            }

                            // punish transitions through barriers
                            if (boundary.equals("gate")) {
                                // Example: 30 + 2 for a gate gives 32; a gateElevator would add 20
                                // instead.
                                impedance += 2;
                            } else if (boundary.equals("gateElevator")) {
                                impedance += 20;
                            }

                            // Example: a steps edge with "steps" among the options turns 32 into
                            // 332.
                            if (useSteps && (highway.equals("steps") || highway.equals("ladder"))) {
                                impedance += 300;
                            }
                            if (!useSteps && (highway.equals("wheelchairlift") || highway.equals("wheelchairramp"))) {
                                impedance += 300;
                            }

                            // Only positive wait times are added; zero or negative sums are
                            // ignored.
                            if (impedanceAdd > 0) {
                                impedance += impedanceAdd;
                            }

                            // Relaxes only unvisited neighbours and only on a strictly lower cost,
                            // so on a tie the first predecessor is kept. The cost changes while
                            // the node may already be queued, and the remove and add below restore
                            // the heap order.
                            if (!node.visited && node.cost > ss.cost + impedance) {
                                node.cost = ss.cost + impedance;
                                // nodeIndex and toNode record the predecessor and heapIndex the
                                // arriving edge id, so a route is traced from any slot back to the
                                // start through nodeIndex.
                                node.nodeIndex = nodeIndex;
                                node.toNode = getNode(NODES, extraNodeSet, nodeCount, nodeIndex);
                                node.heapIndex = edgeId;
                                node.edge = (edgeId < edgeCount) ? EDGES[edgeId] : extraEdgeSet.get(edgeId);

                                // remove scans the whole queue linearly; re-adding places the node by its new cost.
                                nodesToProcess.remove(node);
                                nodesToProcess.add(node);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders by ascending cost; Double.compare also places Double.MAX_VALUE last.
     */
    private static int compareByCost(SearchNode lhs, SearchNode rhs) {
        return Double.compare(lhs.cost, rhs.cost);
    }


    public static EdgeData[] getEdges(String travelMode) {
        return edgesByGraph.get(travelMode);
    }

    /**
     * Ids at or above arrayLength go to the sparse array, which yields null for absent ids. Graph
     * nodes that lie on no edge are also null here.
     */
    private static NodeData getNode(final NodeData[] mainArray, SparseArray<NodeData> extra, int arrayLength, int index) {
        if (index >= arrayLength) {
            return extra.get(index);
        }
        return mainArray[index];
    }

    /**
     * Uses the same id split as getNode: extra edges carry their own highway value, and graph
     * edges ask the RouteGraph.
     */
    private static String getHighway(int edgeId, RouteGraph routeGraph, int edgeCount, SparseArray<EdgeData> extraEdgeSet) {
        if (edgeId >= edgeCount) {
            return extraEdgeSet.get(edgeId).highway;
        } else {
            return routeGraph.getEdgeHighwayType(edgeId);
        }
    }


    /**
     * This parses (static) routing related data from the graph collection and initializes it in data structures used by the routing algorithm.
     */
    public static void initialize(GraphCollection graphCollection) {

        // Kept for the constructor's lookup of the RouteGraph by name.
        GraphRouter.graphCollection = graphCollection;
        RouteGraph[] graphs = graphCollection.graphs;
        int graphsLength = graphs != null ? graphs.length : 0;

        // Each call replaces all maps, dropping any previously built arrays.
        nodesByGraph = new HashMap(graphsLength);
        edgesByGraph = new HashMap(graphsLength);

        labelledNodesByGraph = new HashMap<String, List<NodeData>>();

        if (graphs != null) {
            List<RouteGraph> graphLst = Collections.synchronizedList(Arrays.asList(graphs));

            for (RouteGraph aGraphLst : graphLst) {
                RouteGraph graph = aGraphLst;

                // Slots for nodes that lie on no edge stay null.
                NodeData[] nodeArray = new NodeData[graph.nodeData.length];
                EdgeData[] edgeArray = new EdgeData[graph.edgeData.length];
                ArrayList<NodeData> labelledNodes = new ArrayList<>();

                NodeData nd;
                for (int edgeNo = 0, edgeCount = graph.edgeData.length; edgeNo < edgeCount; edgeNo++) {
                    // Entry 0 of an edge row is its ordered node id list, and entry 1 holds its
                    // column codes. Example: the list [4,7,9] yields the links 4–7 and 7–9.
                    int[] nodeIndices = graph.edgeData[edgeNo][0];

                    EdgeData ed = new EdgeData();
                    edgeArray[edgeNo] = ed;

                    ed.nodes = new NodeData[nodeIndices.length];

                    ed.edgeId = edgeNo;
                    ColumnMapping mapping = graph.edgeMapping;
                    // The context string is the mapped value for this edge's code in the context
                    // column.
                    ed.context = mapping.values[graph.getContextColumn()][graph.edgeData[edgeNo][1][graph.getContextColumn()]];
                    ed.restrictions = graph.getEdgeAccessTags(edgeNo);
                    ed.distance = graph.getDistance(edgeNo);
                    ed.highway = graph.getEdgeHighwayType(edgeNo);
                    ed.waittime = graph.getEdgeWaitTime(edgeNo);

                    // Walks consecutive pairs; a list with fewer than two nodes creates no links.
                    for (int nodeIx = 0, len = nodeIndices.length - 1; nodeIx < len; nodeIx++) {
                        int fromNodeId = nodeIndices[nodeIx];
                        int toNodeId = nodeIndices[nodeIx + 1];

                        // outgoing connection
                        {
                            // A node object is created the first time its id appears; on each
                            // later appearance its attributes are rewritten from the same graph
                            // lookups.
                            nd = nodeArray[fromNodeId];
                            if (nd == null) {
                                nd = new NodeData();
                                nodeArray[fromNodeId] = nd;
                            }

                            nd.nodeId = fromNodeId;
                            nd.boundaryValue = graph.getNodeBoundaryName(fromNodeId);
                            nd.boundary = graph.getNodeBoundaryCode(fromNodeId);
                            nd.restrictions = graph.getNodeAccessTags(fromNodeId);
                            nd.waitTime = graph.getNodeWaitTime(fromNodeId);
                            nd.coordinate = graph.getCoordinate(fromNodeId);
                            nd.allowPathOptimization = graph.isImmutable(fromNodeId);

                            nd.toNodesIds.add(toNodeId);
                            nd.viaEdgesIds.add(edgeNo);

                            // The contains check keeps each labelled node in the list once.
                            if (nd.isLabelled()) {
                                nd.labels = graph.getNodeLabels(fromNodeId);

                                if (!labelledNodes.contains(nd))
                                    labelledNodes.add(nd);
                            }
                            ed.nodes[nodeIx] = nd;
                        }

                        // biderectional
                        {
                            // The reverse link makes every edge traversable in both directions.
                            nd = nodeArray[toNodeId];
                            if (nd == null) {
                                nd = new NodeData();
                                nodeArray[toNodeId] = nd;
                            }

                            nd.nodeId = toNodeId;
                            nd.boundaryValue = graph.getNodeBoundaryName(toNodeId);
                            nd.boundary = graph.getNodeBoundaryCode(toNodeId);
                            nd.restrictions = graph.getNodeAccessTags(toNodeId);
                            nd.waitTime = graph.getNodeWaitTime(toNodeId);
                            nd.coordinate = graph.getCoordinate(toNodeId);
                            nd.allowPathOptimization = graph.isImmutable(toNodeId);

                            nd.toNodesIds.add(fromNodeId);
                            nd.viaEdgesIds.add(edgeNo);

                            if (nd.isLabelled()) {
                                nd.labels = graph.getNodeLabels(toNodeId);

                                if (!labelledNodes.contains(nd))
                                    labelledNodes.add(nd);
                            }
                            edgeArray[edgeNo].nodes[nodeIx + 1] = nd;
                        }
                        // Example: for [4,7,9], node 7 gets this edge in edgesList twice, once for
                        // each adjacent pair.
                        nodeArray[fromNodeId].edgesList.add(edgeArray[edgeNo]);
                        nodeArray[toNodeId].edgesList.add(edgeArray[edgeNo]);
                    }
                }

                // Keyed by graphId, which is the key the constructor receives as travelMode.
                labelledNodesByGraph.put(graph.graphId, labelledNodes);
                nodesByGraph.put(graph.graphId, nodeArray);
                edgesByGraph.put(graph.graphId, edgeArray);
            }
        }

        // Set only after every graph has been built, so the constructor never sees partly filled
        // maps.
        initialized = true;
    }


    /**
     * Returns the live map, so changes made by callers affect routing.
     */
    public static HashMap<String, NodeData[]> getNodesByGraph() {
        return nodesByGraph;
    }

    public static List<NodeData> getLabelledNodes(String graphId) {
        return labelledNodesByGraph.get(graphId);
    }

}
