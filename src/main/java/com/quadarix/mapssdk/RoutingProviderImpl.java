package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Routing provider that uses the online router when connected and the offline graph otherwise.
 */
final class RoutingProviderImpl implements RoutingProviderInternal {

    final static String logTag = "bb";
    public static boolean loggingEnabled;
    private static int requestCount = 0;
    public static boolean debugMode = false;
    static GoogleMap googleMap;
    private List<Marker> waypointMarkers;
    private DirectionsRouter onlineProvider;
    OfflineGraph offlineGraph;
    private List<String> routeRestrictions;
    private int dateTime;
    private boolean timeIsArrival;
    private List<UserRole> userRoles;
    private OnRouteResultListener routeResultListener;
    private OnDirectionContainsResultListener containsResultListener;
    private OnDirectionMatrixResultListener matrixResultListener;

    /**
     * Current travel mode, defaults to 'WALKING'
     */
    private String travelMode;
    private String serverKey;

    /**
     * Graph used by the offline routing, can only be set once
     */
    private GraphCollection graph;
    private RouteLayerCollection routeEngine;

    /**
     * Constructs a new routing provider. The key and language are passed on to the online router.
     *
     * @param key      The server key
     * @param language The language passed on to the online router
     */
    public RoutingProviderImpl(String key, String language) {
        travelMode = "WALKING";

        // The placeholder key is treated as no key
        if (key != null && key.equalsIgnoreCase("InsertYourServerKeyHere")) {
            serverKey = null;
        } else { // Plain server key
            serverKey = key;
        }

        this.waypointMarkers = new ArrayList<Marker>();
        this.routeRestrictions = new ArrayList<String>();

        onlineProvider = new DirectionsRouter(key, language);
        offlineGraph = new OfflineGraphImpl();
    }

    /**
     * Can be used to set the graph
     */
    public void setGraph(GraphCollection graphColl) {
        // Can only be set once
        if (graph == null) {
            graph = graphColl;
            offlineGraph.setGraph(graph);
        }
    }

    /**
     * Add a new restriction for the route to pass.
     *
     * @param restriction the restriction to add
     */
    @Override
    public void addRouteRestriction(String restriction) {
        // Restrictions are kept in both places: the online router gets them directly, and the
        // local copy feeds the offline shortest path search.
        onlineProvider.addRouteRestriction(restriction);
        routeRestrictions.add(restriction);
    }

    /**
     * Removes all restrictions for the route to pass.
     */
    @Override
    public void clearRouteRestrictions() {
        onlineProvider.clearRouteRestrictions();
        routeRestrictions.clear();
    }

    /**
     * Runs a contains request on the online router. When offline, an empty result is reported.
     *
     * @param points List of {@link Point}s
     */
    @Override
    public void contains(List<Point> points) {
        if (MPConnectivityUtils.isOnline()) {
            onlineProvider.contains(points);
        } else {

            if (containsResultListener != null) {
                // When offline, contains reports null for both result and error rather than an
                // error.
                containsResultListener.onContainsResult(null, null);
            }
        }
    }


    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Execute a matrix request, based on a parameter String 'travelMode' (optional), and two lists
     * of origin and destination.
     *
     * @param travelMode String (optional)
     * @param origins    List of {@link Point}s
     * @param dests      List of {@link Point}s
     */
    @Override
    public void getMatrix(String travelMode, List<Point> origins, List<Point> dests, String sessionToken) {
        if (MPConnectivityUtils.isOnline()) {
            onlineProvider.getMatrix(travelMode, origins, dests, sessionToken);
        } else {

            if (matrixResultListener != null) {
                // When offline, matrix requests fail with error 3003 and no data.
                matrixResultListener.onOnDirectionMatrixResult(null, new MIError(3003));
            }
        }
    }

    /**
     * Execute Matrix Request, based on two lists of origin and destination.
     *
     * @param origins   List of {@link Point}s
     * @param dests     List of {@link Point}s
     */
    @Override
    public void getMatrixExternal(List<Point> origins, List<Point> dests) {
        if (MPConnectivityUtils.isOnline()) {
            onlineProvider.getMatrixExternal(origins, dests);
        } else {

            if (matrixResultListener != null) {
                matrixResultListener.onOnDirectionMatrixResult(null, new MIError(3003));
            }
        }
    }


    /**
     * Get a {@link String} containing the information about what travel mode is set.
     * @return travel mode as a string
     */
    @Override
    public String getTravelMode() {
        return travelMode;
    }

    /**
     * Execute a query based on an origin and a destination. When offline, the route is found on
     * the offline graph given by graphId, or a direct route is returned if graphId is null.
     * Results are delivered asynchronously to the specified {@link OnRouteResultListener}.
     *
     * @param origin The origin point to start the route, as a {@link Point}
     * @param dest   The destination point to end the route, as a {@link Point}
     */
    @Override
    public void query(final Point origin, final Point dest, final String graphId) {

        if (MPConnectivityUtils.isOnline()) {

            // Prepare points
            if (origin.getZIndex() == Integer.MAX_VALUE) {origin.setZ(0);}
            if (dest.getZIndex() == Integer.MAX_VALUE) {dest.setZ(0);}
            onlineProvider.query(origin, dest, graphId);

        } else {

            // Offline routing work runs in this runnable, and the route listener is invoked from
            // inside it.
            Runnable runnable = () -> {
                // Get direct route
                if (graphId == null) {
                    // Create Direct wayPoints
                    List<Point> wayPoints = new ArrayList(2);
                    wayPoints.add(origin);
                    wayPoints.add(dest);

                    // Calculate time and distance from travel mode
                    if (routeResultListener != null) {
                        // The travel mode is read once so the step's mode and the chosen speed
                        // agree, even if setTravelMode runs meanwhile.
                        String mode = travelMode;
                        Route route;
                        // wayPoints always holds exactly two entries here, so a route is always
                        // built.
                        if (wayPoints.size() < 2) {
                            route = null;
                        } else {
                            Point start = wayPoints.get(0);
                            Point end = wayPoints.get(wayPoints.size() - 1);
                            RouteCoordinate startCoordinate = new RouteCoordinate(start);
                            RouteCoordinate endCoordinate = new RouteCoordinate(end);
                            ArrayList<RouteCoordinate> geometry = new ArrayList<>(2);
                            geometry.add(startCoordinate);
                            geometry.add(endCoordinate);
                            RouteStep step = new RouteStep();
                            step.setGeometry(geometry);
                            step.setStartLocation(startCoordinate);
                            step.setEndLocation(endCoordinate);
                            step.setTravelMode(mode);
                            step.setHighway("residential");
                            ArrayList<RouteStep> steps = new ArrayList<>();
                            steps.add(step);
                            double distance = start.distanceTo(end);
                            // Fixed speed depending on the travel mode
                            double speed = mode.equalsIgnoreCase("WALKING") ? 1.4f : 14.0;
                            ArrayList<RouteLeg> legs = new ArrayList<>();
                            legs.add(new RouteLeg((float) distance, (float) (distance / speed), start, end, steps));
                            route = new Route(legs);
                        }
                        routeResultListener.onRouteResult(route, null);
                    }
                    return;
                }

                // Get Route Entry points
                findRoute(origin, dest, graphId, getRoleKeys(), (mRoute, mError) -> {

                    // A non-null error from findRoute suppresses the callback entirely. A null
                    // route with no error is reported as error 3005.
                    if ((routeResultListener != null) && (mError == null)) {
                        routeResultListener.onRouteResult(
                                mRoute,
                                mRoute != null ? null : new MIError(3005)
                        );
                    }
                });
            };

            // Execute
            ThreadManager.executeAsync(runnable);
        }
    }


    /**
     * Not implemented.
     */
    @Override
    public void queryMultipleDestinations(Point origin, List<Point> dests) {
        // Outside developer mode this does nothing, and no listener is called.
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(false, logTag + "Method not implemented");
        }
    }

    /**
     * Set a date and time that is passed on to the online router, and whether it is an arrival
     * time.
     *
     * @param dateTime  Integer value of a time
     * @param isArrival Boolean value that indicates whether the time is an arrival time
     */
    @Override
    public void setDateTime(int dateTime, boolean isArrival) {
        onlineProvider.setDateTime(dateTime, isArrival);
        this.dateTime = dateTime;
        this.timeIsArrival = isArrival;
    }


    /**
     * Set the {@link OnDirectionContainsResultListener} that will listen to the asynchronous callbacks for the contains
     *
     * @param containsResultListener a listener tied to a {@link DirectionsRouter}
     */
    @Override
    public void setOnContainsResultListener(OnDirectionContainsResultListener containsResultListener) {
        onlineProvider.setOnContainsResultListener(containsResultListener);
        this.containsResultListener = containsResultListener;
    }

    /**
     * Set the {@link OnDirectionMatrixResultListener} that will listen to the asynchronous callbacks for the matrix
     *
     * @param matrixResultListener a listener tied to a {@link DirectionsRouter}
     */
    @Override
    public void setOnDirectionMatrixResultListener(OnDirectionMatrixResultListener matrixResultListener) {
        onlineProvider.setOnDirectionMatrixResultListener(matrixResultListener);
        this.matrixResultListener = matrixResultListener;
    }

    /**
     * Set the {@link OnRouteResultListener} that will listen to the asynchronous callbacks for the route
     *
     * @param routeResultListener a listener tied to a {@link DirectionsRouter}
     */
    @Override
    public void setOnRouteResultListener(OnRouteResultListener routeResultListener) {
        onlineProvider.setOnRouteResultListener(routeResultListener);
        this.routeResultListener = routeResultListener;
    }


    /**
     * Modifies the travel mode used for route generation.
     *
     * @param mode the travel mode
     */
    @Override
    public void setTravelMode(String mode) {
        onlineProvider.setTravelMode(mode);
        travelMode = mode;
    }

    /**
     * Specifies a list of user roles. Routes created by the RoutingProvider
     * match those of the provided user roles.
     */
    @Override
    public void setUserRoles (List<UserRole> userRoleArray) {
        onlineProvider.setUserRoles(userRoleArray);
        userRoles = userRoleArray;
    }

    /**
     * Set the route engine used when optimizing paths. Can only be set once.
     *
     * @param routeLayerCollection the route engine
     */
    public void setRouteEngine(RouteLayerCollection routeLayerCollection) {

        // Same once-only rule as setGraph: a null argument leaves the engine unset.
        if (routeEngine == null) {
            routeEngine = routeLayerCollection;
        }
    }

    /**
     * Get an array of the user role keys set on the routing provider.
     * @return list of user role keys.
     */
    private List<String> getRoleKeys() {
        // This returns null, not an empty list, when no roles are set.
        List<String> roleKeys = null;
        if (userRoles != null && userRoles.size() > 0) {
            roleKeys = new ArrayList<>();
            for (UserRole role : userRoles) {
                roleKeys.add(role.getKey());
            }
        }
        return roleKeys;
    }

    /**
     * This method tries to match the Origin and Destination point to graph nodes in the offline
     * graph. After the matching is done, we use the "findShortestPathNodesFromNodes" function to
     * find the Node Path for the given graph. Finally, we call "optimizePath" to optimize the
     * found Node Path.
     *
     * @param origin       The origin point to start the route, as a {@link Point}
     * @param dest         The destination point to end the route, as a {@link Point}
     * @param graphId      The graph id of the graph to route the passed points on
     * @param roleKeys     The role keys to specify special roles
     * @param routeFound   The interface for listening to the result of the method
     */
    private void findRoute(Point origin, Point dest, String graphId, List<String> roleKeys,
                           OnResultAndDataReadyListener<Route> routeFound) {
        // Entry edge => includes entry point coordinate & classifications. Specifies which edge was "hit"
        EdgeData oOrigEntryEdge = offlineGraph.getClosestEdgeToPoint(origin, graphId, roleKeys);
        EdgeData oDestEntryEdge = offlineGraph.getClosestEdgeToPoint(dest, graphId, roleKeys);

        if ((oOrigEntryEdge == null) || (oDestEntryEdge == null)) {
            // Neither point could be matched to an edge; query turns this null route into error
            // 3005.
            routeFound.onResultReady(null, null);
            return;
        }

        // Closest nodes on the entry edges
        NodeData oOriginPointClosestNode = oOrigEntryEdge.getClosestNode(origin);
        NodeData oDestPointClosestNode = oDestEntryEdge.getClosestNode(dest);

        // Find shortest path Ids
        List<NodeData> oNodePathResultList = offlineGraph.findShortestPathNodesFromNodes(
                oOriginPointClosestNode.nodeId, oDestPointClosestNode.nodeId, graphId,
                routeRestrictions, roleKeys);

        if (oNodePathResultList == null) {
            routeFound.onResultReady(null, null);
            return;
        }

        /* List of edges with resulting Node path order */
        List<EdgeData> oEdgeList = offlineGraph.convertPathNodesToEdges(oNodePathResultList);

        // Finding closest segment to the given origin.
        LatLng oSourceProjectedPt = offlineGraph.findPointEdgeProjection(origin, oOrigEntryEdge);
        RouteCoordinate oSourceProjectedNode = new RouteCoordinate();
        oSourceProjectedNode.setLat(oSourceProjectedPt.latitude);
        oSourceProjectedNode.setLng(oSourceProjectedPt.longitude);
        oSourceProjectedNode.setZIndex(oOriginPointClosestNode.coordinate.getZIndex());
        oSourceProjectedNode.setFloorName(oOriginPointClosestNode.coordinate.getFloorName());

        // The distance from the projected origin to its closest graph node becomes the distance of
        // the path's first edge.
        float origDistAlongOutdoors = (float) SphericalUtil.distanceTo(oSourceProjectedPt,
                oOriginPointClosestNode.coordinate.getLatLng());
        if (oEdgeList.get(0) == null) {
            routeFound.onResultReady(null, null);
            return;
        }
        // When the path's first edge is not the edge the origin was matched to, a copy of that
        // entry edge is prepended with the node, so both lists grow by one together. Otherwise the
        // first edge and node are replaced in place.
        if (oOrigEntryEdge.edgeId != oEdgeList.get(0).edgeId) { //source-node does not lie on the first edge of the path
            EdgeData oItexEntryEdge = new EdgeData(oOrigEntryEdge);
            // The prepended entry edge covers only the stretch from the projected origin to its
            // closest graph node, not the full edge length.
            oItexEntryEdge.distance = origDistAlongOutdoors;
            oEdgeList.add(0, oItexEntryEdge);

            NodeData oItexSourceNode = new NodeData();
            oItexSourceNode.coordinate = oSourceProjectedNode;
            // Id -1 marks a node that exists only in this route and not in the graph.
            oItexSourceNode.nodeId = -1;
            oNodePathResultList.add(0, oItexSourceNode);
        } else {   //source-node lies on the first edge of the path
            oEdgeList.get(0).distance = origDistAlongOutdoors;

            NodeData oItexSourceNode = new NodeData();
            oItexSourceNode.coordinate = oSourceProjectedNode;
            oItexSourceNode.nodeId = -1;
            oNodePathResultList.set(0, oItexSourceNode);
        }

        // Finding closest segment to the given dest.
        LatLng oDestProjectedPt = offlineGraph.findPointEdgeProjection(dest, oDestEntryEdge);
        RouteCoordinate oDestProjectedNode = new RouteCoordinate();
        oDestProjectedNode.setLat(oDestProjectedPt.latitude);
        oDestProjectedNode.setLng(oDestProjectedPt.longitude);
        oDestProjectedNode.setZIndex(oDestPointClosestNode.coordinate.getZIndex());
        oDestProjectedNode.setFloorName(oDestPointClosestNode.coordinate.getFloorName());

        float destDistAlongOutdoors = (float) SphericalUtil.distanceTo(oDestProjectedPt,
                oDestPointClosestNode.coordinate.getLatLng());
        // These indexes are taken after the origin adjustment above, so they point at the current
        // last edge and node.
        int lastEdgeIndex = oEdgeList.size() - 1;
        int lastNodeIndex = oNodePathResultList.size() - 1;

        NodeData oItexDestNode = new NodeData();
        oItexDestNode.coordinate = oDestProjectedNode;
        oItexDestNode.nodeId = -1;

        EdgeData oItexDestEntryEdge = new EdgeData(oDestEntryEdge);
        // The destination edge copy is rewired to run from the closest graph node to the projected
        // destination point, so its distance matches that stretch.
        oItexDestEntryEdge.nodes[0] = oDestPointClosestNode;
        oItexDestEntryEdge.nodes[1] = oItexDestNode;
        oItexDestEntryEdge.distance = destDistAlongOutdoors;

        // This mirrors the origin case: append when the path's last edge differs from the
        // destination's entry edge, otherwise overwrite the last edge and node.
        if (oDestEntryEdge.edgeId != oEdgeList.get(lastEdgeIndex).edgeId) { //dest-node does not lie on the last edge of the path
            oEdgeList.add(oItexDestEntryEdge);
            oNodePathResultList.add(oItexDestNode);
        } else { //dest-node lies on the last edge of the path
            oEdgeList.set(lastEdgeIndex, oItexDestEntryEdge);
            oNodePathResultList.set(lastNodeIndex, oItexDestNode);
        }

        // Optimize
        RoutePathOptimizer optimizer = new RoutePathOptimizer();
        optimizer.optimizationFlags = new RoutePathOptimizer.PathOptimizationFlags();
        // Optimization is allowed or refused per graph id. routeEngine stays null until
        // setRouteEngine is called.
        boolean canOptimize = offlineGraph.isPathOptimizationAllowedForGraphId(graphId);
        optimizer.optimizePath(oEdgeList, oNodePathResultList, routeEngine, canOptimize, (edges, nodes) -> {

            // Form legs
            List<RouteStep> routeSteps = null;
            if (nodes != null) {
                // Remove old waypoint markers
                if (waypointMarkers != null) {
                    for (Marker marker : waypointMarkers) {
                        marker.remove();
                    }
                    waypointMarkers.clear();
                }

                // Verify or re-create edges list
                if (edges == null) {
                    edges = offlineGraph.convertPathNodesToEdges(nodes);
                }

                // Create route from nodes & edges
                if (edges != null) {
                    routeSteps = new ArrayList<>();

                    ArrayList<String> edgeHighways = new ArrayList<>();
                    ArrayList<String> edgeAbutters = new ArrayList<>();
                    // Highways and contexts are copied in edge order, so their index k matches
                    // edges.get(k).
                    final int nEdges = edges.size();
                    for (int k = 0; k < nEdges; k++) {
                        edgeHighways.add(edges.get(k).highway);
                        edgeAbutters.add(edges.get(k).context);
                    }

                    // Iterate nodes to create RouteSteps
                    RouteStep routeStep = new RouteStep();
                    routeStep.setManeuver("straight");
                    float curDistance;
                    float curWaittime;
                    int nNodes = nodes.size();
                    /* fill routeSteps */
                    if (nNodes > 2) {
                        curDistance = 0.0f;
                        curWaittime = 0.0f;

                        final int maxNodeIndex = nodes.size() - 2;

                        // A window of three consecutive nodes slides along the path, so the loop
                        // runs nNodes - 2 times and node j is the corner being judged.
                        for (int i = 0, j = 1, k = 2; i < maxNodeIndex; i++, j++, k++) {
                            RouteCoordinate coordStart = nodes.get(i).coordinate;
                            RouteCoordinate coordCurrent = nodes.get(j).coordinate;
                            RouteCoordinate coordEnd = nodes.get(k).coordinate;

                            // Calculate Bearing & Maneuver
                            double firstAngle = coordStart.bearing(coordCurrent);
                            double secondAngle = coordCurrent.bearing(coordEnd);
                            // The change in bearing is wrapped into the 0..360 range. Example: 10
                            // - 350 = -340 becomes 20.
                            double bearing = (secondAngle - firstAngle);
                            if (bearing > 360) {
                                bearing -= 360;
                            } else if (bearing < 0) {
                                bearing += 360;
                            }
                            String maneuver = Maneuver.getManeuver((float) bearing);
                            // The edges indexed i and j are the ones on either side of node j. A
                            // change of highway or context forces a new step even on a straight
                            // line.
                            boolean highwayChange = !edgeHighways.get(i).equalsIgnoreCase(edgeHighways.get(j));
                            boolean abuttersChange = !edgeAbutters.get(i).equalsIgnoreCase(edgeAbutters.get(j));

                            routeStep.addGeometry(coordStart);
                            addDebugMarker(coordStart.getLatLng(), "" + nodes.get(i).nodeId);
                            curDistance += edges.get(i).distance;
                            curWaittime += edges.get(i).waittime;
                            // A step closes at node j on any turn, or on a highway or context
                            // change. Distance and wait time accumulate until then.
                            if (!maneuver.equalsIgnoreCase("straight") || highwayChange || abuttersChange) {
                                // Add current geometry to route step
                                routeStep.addGeometry(coordCurrent);
                                addDebugMarker(coordCurrent.getLatLng(), "" + nodes.get(j).nodeId);

                                RouteProperty routeDistanceProp = new RouteProperty(
                                        curDistance, null, null
                                );

                                // Duration from a fixed walking speed plus the wait time
                                final float walkingSpeed = 1.0f / 1.4f;
                                float timeDuration = walkingSpeed * curDistance + curWaittime;
                                RouteProperty routeDurationProp = new RouteProperty(
                                        timeDuration, null, null
                                );

                                routeStep.setDistanceProperty(routeDistanceProp);
                                routeStep.setDurationProperty(routeDurationProp);
                                routeStep.setHighway(edgeHighways.get(i));
                                routeStep.setAbutters(edgeAbutters.get(i));
                                routeStep.setTravelMode("WALKING");
                                routeStep.setManeuver(maneuver);

                                // Add Step to route
                                routeSteps.add(routeStep);

                                // Reset for next RouteStep
                                routeStep = new RouteStep();
                                curDistance = 0.0f;
                                curWaittime = 0.0f;
                            }

                            // Case for final 3rd last and 2nd last aka last coordinate
                            if (k == nodes.size() - 1) {
                                routeStep.addGeometry(coordCurrent);
                                addDebugMarker(coordCurrent.getLatLng(), "" + nodes.get(j).nodeId);
                                curDistance += edges.get(j).distance;
                                curWaittime += edges.get(j).waittime;

                                routeStep.addGeometry(coordEnd);
                                addDebugMarker(coordEnd.getLatLng(), "" + nodes.get(k).nodeId);
                            }
                        }
                    } else {
                        // With two nodes or fewer there are no corners. This branch assumes two
                        // nodes and at least one edge.
                        routeStep.addGeometry(nodes.get(0).coordinate);
                        addDebugMarker(nodes.get(0).coordinate.getLatLng(), "" + nodes.get(0).nodeId);
                        curDistance = 0.0f + edges.get(0).distance;
                        curWaittime = 0.0f + edges.get(0).waittime;

                        routeStep.addGeometry(nodes.get(1).coordinate);
                        addDebugMarker(nodes.get(1).coordinate.getLatLng(), "" + nodes.get(1).nodeId);
                    }

                    final int idx = edges.size() - 1;

                    // Final Route Step
                    float routeStepDistance = Math.max(1, Math.round(curDistance));

                    RouteProperty routeDistanceProp = new RouteProperty(
                            routeStepDistance, null, null
                    );

                    // Duration from a fixed walking speed plus the wait time
                    final float walkingSpeed = 1.0f / 1.4f;
                    // The duration uses the rounded distance. Example: a rounded 14 adds 10 to the
                    // accumulated wait time.
                    curWaittime += routeStepDistance * walkingSpeed;
                    RouteProperty routeDurationProp = new RouteProperty(
                            curWaittime, null, null
                    );

                    routeStep.setDistanceProperty(routeDistanceProp);
                    routeStep.setDurationProperty(routeDurationProp);
                    routeStep.setHighway(edgeHighways.get(idx));
                    routeStep.setAbutters(edgeAbutters.get(idx));
                    routeStep.setTravelMode("WALKING");
                    // The final step gets the maneuver for a bearing change of 0.
                    routeStep.setManeuver(Maneuver.getManeuver(0f));

                    // Add Step to route
                    routeSteps.add(routeStep);
                }
            }

            // Build the Leg's
            List<RouteLeg> legResults = buildLegs(routeSteps);

            // Build Route and return it in the Interface
            routeFound.onResultReady(new Route(legResults), null);
        });
    }

    /**
     * Group individual route steps into legs,
     * associated with floors/geofences
     *
     * @param steps any edge-data that MUST contain the start/end points
     * @return created list of legs.
     */
    private static List<RouteLeg> buildLegs(List<RouteStep> steps) {
        Pattern travelTypePattern = RegexPatterns.travelTypePattern;
        List<RouteLeg> mLegs = new ArrayList<>();

        RouteLeg leg = new RouteLeg();
        List<RouteStep> legSteps = leg.getSteps();

        RouteStep currentStep;
        RouteStep nextStep;

        int nextStepIdx;

        for (int i = 0, ni = steps.size(), size = ni; i < ni; i++) {
            nextStepIdx = i + 1;

            currentStep = steps.get(i);
            // The last step is compared with a blank placeholder step whose highway is empty.
            if (nextStepIdx >= size) {
                nextStep = new RouteStep();
                nextStep.setHighway("");
            } else {
                nextStep = steps.get(nextStepIdx);
            }

            RouteStep lastStep;
            // lastStep is the newest step in the current leg, or the current step itself when the
            // leg is still empty.
            if (legSteps.size() > 0) {
                lastStep = legSteps.get(legSteps.size() - 1);
            } else {
                lastStep = currentStep;
            }

            // A step joins the current leg when the leg is empty, or when its context matches the
            // last step and it either stays on one Z index or keeps the last step's highway.
            // Otherwise a new leg starts with this step.
            String maneuver = currentStep.getManeuver();

            /* Check for Geofence Z Index difference */
            if (((legSteps.size() == 0) ||
            currentStep.getAbutters().equalsIgnoreCase(lastStep.getAbutters())) &&
            ( (currentStep.getStartPoint().getZIndex() == currentStep.getEndPoint().getZIndex()) ||
            currentStep.getHighway().equals(lastStep.getHighway()) )) {

                /* Check for uTurn edge cases */
                if (maneuver != null && maneuver.contains("uturn") && !travelTypePattern.matcher(currentStep.getHighway()).matches() && travelTypePattern.matcher(nextStep.getHighway()).matches() && travelTypePattern.matcher(lastStep.getHighway()).matches()) {
                    // Case: Do not include
                } else {
                    // The leg's step list is the same list as legSteps, so this step counts as
                    // lastStep on the next pass.
                    leg.getSteps().add(currentStep);
                }

            } else {
                // we have hit the last step - break and create a new Leg
                mLegs.add(leg);

                leg = new RouteLeg();
                legSteps = leg.getSteps();
                legSteps.add(currentStep);
            }
        }
        // The final leg is always added, so the result holds at least one leg even when there are
        // no steps.
        mLegs.add(leg);

        for (RouteLeg legConverterItem : mLegs) {
            double totalDistance = 0;
            double totalDuration = 0;

            for (RouteStep legStepItem : legConverterItem.getSteps()) {
                totalDistance += legStepItem.getDistance();
                totalDuration += legStepItem.getDuration();
            }

            // Leg distance is rounded with a floor of 1, and duration is rounded with no floor.
            // Example: steps of 2.4 and 3.3 give 6. No steps give a distance of 1 and a duration
            // of 0.
            float distanceProp = Math.max(1, Math.round(totalDistance));
            float durationProp = Math.round(totalDuration);

            legConverterItem.setDistance(new RouteProperty(distanceProp, "", null));
            legConverterItem.setDuration(new RouteProperty(durationProp, "", null));
        }
        return mLegs;
    }

    /**
     * Fetches the entrypoints from the current graph for a given pointId
     *
     * @param pointId Point id to search for
     * @param travel  mode of travelling by
     * @return {@link List} of {@link EntryPoint}s
     */
    public List<EntryPoint> getEntryPoints(String pointId, String travel) {


        int requestedVehicleMask = TravelMode.toVehicle(travel);

        // Grab object that contains the offline graph, if any
        ArrayList<EntryPoint> entryPoints = new ArrayList<EntryPoint>();
        List<NodeData> nodeList = offlineGraph.getEntryPoints(pointId);

        // null means the graph has no entry points for this id. An empty list means none fit the
        // travel mode.
        if (nodeList == null) {
            return null;
        }

        // Add a precise EntryPoint if available
        for (NodeData node : nodeList) {

            if (node.isExactVehicleMatch(requestedVehicleMask)) {
                Point point = new Point(node.coordinate.latitude, node.coordinate.longitude, node.coordinate.getZIndex());
                entryPoints.add(new EntryPoint(node.nodeId, node.getName(QuadaRix.getLanguage()), node.boundary, point));
            }
        }

        // Partial vehicle matches are used only when no exact match exists, so the two kinds are
        // never mixed.
        if (entryPoints.size() == 0) {
            // Add all fuzzy matches, if no precise ones were available
            for (NodeData node : nodeList) {

                if (node.isPartialVehicleMatch(requestedVehicleMask)) {
                    Point point = new Point(node.coordinate.latitude, node.coordinate.longitude, node.coordinate.getZIndex());
                    entryPoints.add(new EntryPoint(node.nodeId, node.getName(QuadaRix.getLanguage()), node.boundary, point));
                }
            }
        }
        return entryPoints;
    }

    /**
     * This method adds debug markers in the edges/nodes during routing for debugging local
     * routing engine
     *
     * @param latLng Position of the node
     * @param msg    label to add
     */
    private void addDebugMarker(LatLng latLng, String msg) {
        if (debugMode) {
            msg = "Node : " + msg;
            int fontSize = DensityHelper.toPixels(11);

            Bitmap bitmap = null;
            if (debugMode) {
                // Draw marker and label
                bitmap = createBitmap(msg, R.drawable.misdk_debug_pin, fontSize, -16711681);
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            markerOptions.position(latLng);
            markerOptions.anchor(0.1f, markerOptions.getAnchorV());
            markerOptions.anchor(markerOptions.getAnchorU(), 0.5f);
            markerOptions.zIndex(1.0f);
            markerOptions.title("waypoint");
            // This needs the static googleMap to be set whenever debugMode is on.
            Marker marker = googleMap.addMarker(markerOptions);
            waypointMarkers.add(marker);
        }
    }

    /**
     * This method will create and return a bitmap that includes the marker icon and a text label
     */
    private Bitmap createBitmap(String text, int markerIconId, int fontSize, int fontColor) {
        int paddingLeft = 25;
        int iconHeight = 50;

        Paint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        textPaint.setColor(fontColor);
        int textLength = (int) textPaint.measureText(text);

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        Bitmap iconBt = MarkerIconFactory.createIconBitmap(markerIconId, Color.RED, iconHeight, iconHeight, true);

        // The bitmap width is padding plus text plus icon. Example: text 40 px wide gives 25 + 40
        // + 50 = 115 by 50.
        Bitmap bitmap = Bitmap.createBitmap(paddingLeft + textLength + iconHeight, iconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int right = textLength + iconHeight;
        canvas.drawRect(paddingLeft, 0, right, 50, paint);
        canvas.drawCircle(right, 25, 25, paint);
        canvas.drawBitmap(iconBt, 0, 0, new Paint());

        // This sets the text baseline near the icon's vertical middle. Example: fontSize 30 with
        // descent 7 gives (23 + 50) >> 1 = 36.
        int textY = (Math.round(fontSize - textPaint.descent()) + iconHeight) >> 1;

        canvas.drawText(text, 62f, textY, textPaint);

        return bitmap;
    }
}
