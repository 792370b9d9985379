/*
 * Shortens a routed path by passing it, one room at a time, to the native micommon path optimizer.
 * optimizePath asks OfflineGraphImpl for the room of each node, turns every edge so that it runs
 * along the path, and collects the route layers of those rooms as holes. It then cuts the path
 * into one segment per room and sends those segments to the optimizer along with the strategies
 * switched on in optimizationFlags. The native edges that come back are converted to EdgeData and
 * NodeData. Every result, including the early exits, goes to OnPathOptimizationDoneHandler instead
 * of being returned.
 */
package com.quadarix.mapssdk;

import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MIEdge;
import com.mapspeople.micommon.MIHighwayType;
import com.mapspeople.micommon.MINode;
import com.mapspeople.micommon.MIPath;
import com.mapspeople.micommon.MIPathOptimization;
import com.mapspeople.micommon.MIPathOptimizationStrategy;
import com.mapspeople.micommon.MIPolygon;
import com.mapspeople.micommon.MIRoomPathSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A class for optimizing a route path.
 *
 * @see OnPathOptimizationDoneHandler
 */
final class RoutePathOptimizer
{
    /**
     * A helper class to configure the optimization of the path. The path optimization has 3 different optimization strategies that may be turned on or off independently of each other.
     */
    public static final class PathOptimizationFlags
    {
         /**
          * Each flag adds one MIPathOptimizationStrategy to the set given to the native optimizer.
          */
         boolean overshootPrevention;
         boolean alwaysOptimize;
         boolean lineOfSight;

        public PathOptimizationFlags()
        {
            overshootPrevention = false;
            alwaysOptimize = false;
            lineOfSight = false;
        }

        /**
         * The argument's value is never read; this constructor switches on all three strategies.
         */
        public PathOptimizationFlags(byte b)
        {
            overshootPrevention = true;
            alwaysOptimize = true;
            lineOfSight = true;
        }
    }

    /**
     * Loads the native micommon library when the class is first initialised, before any MI type is
     * used.
     */
    static
    {
        NativeLibraryLoader.loadLibrary("micommon");
    }

    /**
     * Starts with every flag false, so unless a caller changes them the optimizer runs with an
     * empty strategy set.
     */
    PathOptimizationFlags optimizationFlags = new PathOptimizationFlags();

    /**
     * When true, optimizePath uses cachedLayers as they are instead of filtering routeLayers by
     * the rooms on the path.
     */
    private boolean useCachedLayers = false;
    private List<RouteLayerSnapshot> cachedLayers;

    public RoutePathOptimizer()
    {
    }

    /**
     * edges[i] is expected to join nodes[i] and nodes[i+1], so nodes needs at least as many
     * entries as edges. The handler is called directly when the flag is false and otherwise from
     * inside the collectRoomsForNodes callback.
     */
    public final void optimizePath(final List<EdgeData> edges, final List<NodeData> nodes, final RouteLayerCollection routeLayers, final boolean pathOptimizationFlag, final OnPathOptimizationDoneHandler onPathOptimizationDoneHandler)
    {
        if ( pathOptimizationFlag == false )
        {
            // Signal that the path "optimization" is done,
            // but with the original data
            onPathOptimizationDoneHandler.onPathOptimizationDone(edges, nodes);
            return;
        }

        // Need to find the all the relevant rooms for this path
        // and get the polygon geometry of them
        OfflineGraphImpl.collectRoomsForNodes(nodes, (locations, error) ->
        {
            if ( locations == null || error != null )
            {
                // No rooms found, so return the original data
                onPathOptimizationDoneHandler.onPathOptimizationDone(edges, nodes);
                return;
            }
            // Orient each edge so that it starts at the node with the same index in the path
            List<EdgeData> edgesWithGeometry = new ArrayList<>();
            // Example: an edge stored as A to B while the path goes from B to A; nodes[i] is B,
            // which equals the to-node, so a swapped copy running B to A is used and the original
            // edge is left unchanged.
            for (int i = 0; i < edges.size(); i++) {
                EdgeData currentEdgeData = edges.get(i);
                NodeData currentNode = nodes.get(i);
                NodeData currentNodeGeometry = currentEdgeData.getToNode();
                if ( currentNode.equals(currentNodeGeometry) )
                {
                    // Use a copy with the start and end nodes swapped
                    EdgeData newEdge = new EdgeData(currentEdgeData);
                    NodeData[] switchedABnodes = new NodeData[2];
                    switchedABnodes[0] = newEdge.getToNode();
                    switchedABnodes[1] = newEdge.getFromNode();
                    newEdge.nodes = switchedABnodes;
                    edgesWithGeometry.add(newEdge);
                }
                else
                {
                    edgesWithGeometry.add(currentEdgeData);
                }
            }

            List<String> roomIds = new ArrayList<>();
            for (MPLocation l : locations)
            {
                roomIds.add(l.getId());
            }

            // Remove duplicates
            Set<String> roomSet = new HashSet<String>(roomIds);
            // Room ids only select layers, so losing their order here has no effect.
            List<String> uniqueRoomIds = new ArrayList<>(roomSet);

            // filter the snaphots, if necessary
            List<RouteLayerSnapshot> routeSnapshots;
            if ( useCachedLayers )
            {
                routeSnapshots = cachedLayers;
            }
            else routeSnapshots = routeLayers.filterLayers(uniqueRoomIds);

            // Gather all the layers according to room id
            HashMap<String, List<PolygonGeometry>> roomlayerMap = new HashMap<>();
            // Maps each room id to its layer polygons; a snapshot that lists several ids adds its
            // geometry under each of them, and several snapshots for one room all go into that
            // room's list.
            for (RouteLayerSnapshot r: routeSnapshots)
            {
                for (String i: r.filterIds)
                {
                    // A fresh list is made on every pass but stored only when the id is new;
                    // otherwise the stored list is fetched and extended.
                    List<PolygonGeometry> layers = new ArrayList<>();
                    if ( roomlayerMap.containsKey(i) == false )
                    {
                        roomlayerMap.put(i, layers);
                    }

                    // Now add the layer to the room
                    layers = roomlayerMap.get(i);
                    layers.add(r.geometry);
                    roomlayerMap.put(i, layers);
                }
            }

            // Split the path into segments of MIEdges, one per room passed
            ArrayList<MIRoomPathSegment> roomPathSegments = new ArrayList<>();
            ArrayList<MIEdge> currentPathEdges = new ArrayList<>();
            // Edge i-1 joins locations i-1 and i. Example with rooms [R1, R1, R2]: at i=1 the room
            // is unchanged and this is not the last step, so edge 0 waits; at i=2 the room
            // changes, so edges 0 and 1 form one segment with R1's polygon and R2 gets no segment.
            // A path with fewer than two locations yields no segments.
            for ( int i = 1; i < locations.size(); ++i )
            {
                MPLocation lastLoc = locations.get(i-1);
                MPLocation curLoc = locations.get(i);
                EdgeData currentEdgeData = edgesWithGeometry.get(i - 1);
                // The native edge is built once and stored on the EdgeData for reuse; for an edge
                // that was not swapped, this writes to the caller's object.
                if ( currentEdgeData.miEdge == null )
                {
                    // The distance is multiplied by 1000 and truncated, so 2.3456 becomes 2345.
                    int miDist = (int) (currentEdgeData.distance * 1000.0);
                    MINode startNode = currentEdgeData.getFromNode().getMiNode();
                    MINode endNode = currentEdgeData.getToNode().getMiNode();

                    MIHighwayType miHwType = MIHighwayType.UNCLASSIFIED;
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // locale; any value not listed keeps UNCLASSIFIED.
                    switch ( currentEdgeData.highway.toLowerCase(Locale.ROOT) )
                    {
                        case "wheelchairlift":
                            miHwType = MIHighwayType.WHEELCHAIRLIFT;
                            break;
                        case "residential":
                            miHwType = MIHighwayType.RESIDENTIAL;
                            break;
                        case "unclassified":
                            miHwType = MIHighwayType.UNCLASSIFIED;
                            break;
                        case "service":
                            miHwType = MIHighwayType.SERVICE;
                            break;
                        case "footway":
                            miHwType = MIHighwayType.FOOTWAY;
                            break;
                        case "ramp":
                            miHwType = MIHighwayType.RAMP;
                            break;
                        case "steps":
                            miHwType = MIHighwayType.STEPS;
                            break;
                        case "escalator":
                            miHwType = MIHighwayType.ESCALATOR;
                            break;
                        case "travelator":
                            miHwType = MIHighwayType.TRAVELATOR;
                            break;
                        case "wheelchairramp":
                            miHwType = MIHighwayType.WHEELCHAIRRAMP;
                            break;
                        case "ladder":
                            miHwType = MIHighwayType.LADDER;
                            break;
                    }
                    String context = currentEdgeData.context;
                    int waitTime = currentEdgeData.waittime;
                    currentEdgeData.miEdge = new MIEdge(startNode, endNode, miHwType, miDist, context, waitTime);
                }
                currentPathEdges.add(currentEdgeData.miEdge);
                // This compares object identity, so a segment closes when the lookup returns a
                // different MPLocation instance; the edge that crosses the boundary stays in the
                // segment of the room being left.
                if ( lastLoc != curLoc )
                {
                    // Leaving the room: close its segment
                    PolygonGeometry roomPoly = (PolygonGeometry) locations.get(i - 1).getGeometry();
                    // A room without route layers gets a null list, which buildPolygonWithHoles
                    // treats as having no holes.
                    MIPolygon poly = buildPolygonWithHoles(roomPoly, roomlayerMap.get(lastLoc.getId()));
                    MIRoomPathSegment roomPathSegment = new MIRoomPathSegment(poly, currentPathEdges);
                    roomPathSegments.add(roomPathSegment);
                    currentPathEdges = new ArrayList<>();
                }
                else if ( i == locations.size() - 1 )
                {
                    // Also close the segment as we have reached the end of the path
                    PolygonGeometry roomPoly = (PolygonGeometry) locations.get(i - 1).getGeometry();
                    MIPolygon poly = buildPolygonWithHoles(roomPoly, roomlayerMap.get(lastLoc.getId()));
                    MIRoomPathSegment roomPathSegment = new MIRoomPathSegment(poly, currentPathEdges);
                    roomPathSegments.add(roomPathSegment);
                }
            }

            MIPathOptimization pathOptimization = MIPathOptimization.create();
            // Only strategies whose flags are set are added, so with every flag false the set
            // stays empty.
            EnumSet<MIPathOptimizationStrategy> strategySet = EnumSet.noneOf(MIPathOptimizationStrategy.class);
            if (optimizationFlags.lineOfSight)
            {
                strategySet.add(MIPathOptimizationStrategy.LINEOFSIGHT);
            }
            if (optimizationFlags.alwaysOptimize)
            {
                strategySet.add(MIPathOptimizationStrategy.ALWAYSOPTIMIZE);
            }
            if (optimizationFlags.overshootPrevention)
            {
                strategySet.add(MIPathOptimizationStrategy.OVERSHOOTPREVENTION);
            }

            // Room segments go in path order, and the result is one flat list of native edges
            // across all rooms.
            List<MIEdge> optimizedEdgesData = pathOptimization.optimizePathEx(roomPathSegments, strategySet, 1.0f);
            List<EdgeData> optimizedEdges = new ArrayList<>(optimizedEdgesData.size());
            for (MIEdge e : optimizedEdgesData)
            {
                optimizedEdges.add(new EdgeData(e));
            }

            // Nodes are rebuilt as the start of each optimized edge plus the end of the last one,
            // which gives one more node than edges; for example, 3 edges give 4 nodes.
            List<NodeData> optimizedNodes = new ArrayList<>(optimizedEdges.size() + 1);
            for (MIEdge e : optimizedEdgesData)
            {
                optimizedNodes.add(new NodeData(e.getU()));
            }
            optimizedNodes.add(new NodeData(optimizedEdgesData.get(optimizedEdgesData.size() - 1).getV()));

            onPathOptimizationDoneHandler.onPathOptimizationDone(optimizedEdges, optimizedNodes);
        });
    }

    /**
     * Returns the room polygon, or one with an empty outer ring when poly is null, with the outer
     * ring of each route layer added as an inner ring.
     */
    private static MIPolygon buildPolygonWithHoles(PolygonGeometry poly, List<PolygonGeometry> layers)
    {
        MIPolygon builtPoly;
        // build the polygon
        MIPath outerPath;
        ArrayList<MIPath> innerPaths;
        if ( poly != null )
        {
            builtPoly = poly.getMiPolygon();
        }
        else
        {
            outerPath = new MIPath(new ArrayList<MICoordinate>());
            innerPaths = new ArrayList<>();
            builtPoly = new MIPolygon(outerPath, innerPaths);
        }

        // add the islands
        if ((layers != null) && (layers.size() != 0) )
        {
            innerPaths = builtPoly.getInnerRings();
            for (PolygonGeometry g: layers)
            {
                ArrayList<MICoordinate> coords = g.getMiPolygon().getOuterRing().getCoordinates();
                // The layer's ring is reversed before it is added as a hole, so its points run in
                // the opposite order to the one stored in the layer geometry.
                Collections.reverse(coords);
                innerPaths.add(new MIPath(coords));
            }
            // The result is a new MIPolygon built from the kept outer ring and the extended list
            // of inner rings.
            builtPoly = new MIPolygon(builtPoly.getOuterRing(), innerPaths);
        }
        return builtPoly;
    }
}
