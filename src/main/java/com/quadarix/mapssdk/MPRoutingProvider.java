package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.QuadaRixException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * RoutingProvider that combines QuadaRix indoor routes with external outdoor routes.
 */
public final class MPRoutingProvider implements RoutingProvider {
    static final String TAG = "MPRoutingProvider";

    /**
     * Avoid toll roads
     */
    public static final String EXTERN_AVOID_TOLLS = "tolls";

    /**
     * Avoid highways
     */
    public static final String EXTERN_AVOID_HIGHWAYS = "highways";

    /**
     * Avoid ferries
     */
    public static final String EXTERN_AVOID_FERRIES = "ferries";

    /**
     * Google API key
     */
    private static String googleApiKey;

    private String language = LanguageManager.getDefaultLanguage();
    private String travelMode = "WALKING";

    /**
     * Guards the matrix and route state shared between result callbacks
     */
    private static final Lock matrixLock = new ReentrantLock(true);

    EntryPoint originEntry;
    EntryPoint destinationEntry;
    RoutingProviderImpl matrixRequest;

    private OnRouteResultListener routeResultListener;
    private List<String> routeRestrictions = new ArrayList<>();
    /**
     * Both data sources are static and shared by every instance.
     */
    private static GraphCollection graphCollection;
    private static RouteLayerCollection venueDataSource;
    /**
     * multiEntryLimit caps entry points per venue for routes between two venues. singleEntryLimit
     * applies when only one venue is involved.
     */
    int multiEntryLimit = 10;
    int singleEntryLimit = 25;

    private static int sequence;

    int retryCount;

    /**
     * Only positive values are forwarded to requests.
     */
    private int dateTime;
    private boolean isArrivalTime;

    private List<UserRole> userRoles;

    /**
     * Graph id of the origin venue, or of the only venue involved
     */
    private String originGraphId;

    /**
     * Graph id of the destination venue
     */
    private String destinationGraphId;

    /**
     * Route segment inside the origin graph, or inside the only venue involved
     */
    private Route indoorRoute;

    /**
     * Route segment outside the venues
     */
    private Route outdoorRoute;

    /**
     * Route segment inside the destination graph. Only used when origin and destination are in different venues.
     */
    private Route destinationIndoorRoute;

    /**
     * Matrix between the venue entry points and the point inside the (origin) venue
     */
    private DistanceMatrixResponse originMatrix;

    /**
     * Matrix for the part outside the venues
     */
    private DistanceMatrixResponse destinationMatrix;

    /**
     * Entry point (destination graph) -> Destination. Only used when origin and destination are in different venues.
     */
    private DistanceMatrixResponse destinationVenueMatrix;

    /**
     * 0: one end is inside a venue and the other is outside.
     * 1: origin and destination are inside different venues.
     */
    private int routeMode;

    /**
     * Initializes a new instance of the {@link MPRoutingProvider MPRoutingProvider} class.
     */
    public MPRoutingProvider() {
        // The key is static, so each new instance overwrites it for all instances.
        googleApiKey = QuadaRix.getGoogleAPIKey();
        retryCount = 0;
    }

    /**
     * Sets the graph collection.
     *
     * @param graphCollection the graph collection
     */
    public static void setGraphCollection(GraphCollection graphCollection) {
        MPRoutingProvider.graphCollection = graphCollection;
    }

    /**
     * Determines whether the venue data source is set.
     *
     * @return <c>true</c> if the venue data source is set; otherwise, <c>false</c>.
     */
    public static boolean isVenueDataSourceSet() {
        return venueDataSource != null;
    }

    private void trackDirectionsEvent() {
        LogEntry e = LogEntry.create(LogDomain.DIRECTIONS, Event.DIRECTIONS_PERFORMED);
        e.addParameter("provider", "google");
        e.addParameter("travel_modes", travelMode);
        // The values are comma-joined and the trailing comma is removed, so ["tolls","ferries"]
        // becomes "tolls,ferries".
        if(routeRestrictions.size() != 0) {
            StringBuilder routeRestrictionString = new StringBuilder();
            for (String s : routeRestrictions) {
                routeRestrictionString.append(s + ",");
            }
            routeRestrictionString.deleteCharAt(routeRestrictionString.length() - 1);
            e.addParameter("avoids", routeRestrictionString.toString());
        }

        // Null or empty user roles are left out of the event.
        if(userRoles != null && userRoles.size() != 0) {
            StringBuilder userRolesString = new StringBuilder();
            for (UserRole u : userRoles) {
                userRolesString.append(u.getValue() + ",");
            }
            userRolesString.deleteCharAt(userRolesString.length() - 1);
            e.addParameter("user_roles", userRolesString.toString());
        }
        LogManager.getInstance().addEntry(e);
    }

    /**
     * Adds a route restriction.
     *
     * <p>
     * The following restrictions are supported:
     * <ul>
     * <li>{@link MPRoutingProvider#EXTERN_AVOID_TOLLS MPRoutingProvider.EXTERN_AVOID_TOLLS}</li>
     * <li>{@link MPRoutingProvider#EXTERN_AVOID_HIGHWAYS MPRoutingProvider.EXTERN_AVOID_HIGHWAYS}</li>
     * <li>{@link MPRoutingProvider#EXTERN_AVOID_FERRIES MPRoutingProvider.EXTERN_AVOID_FERRIES}</li>
     * </ul>
     * </p>
     *
     * @param avoid the restriction to add
     */
    @Override
    public final void addRouteRestriction(String avoid) {
        routeRestrictions.add(avoid);
    }

    /**
     * Each call consumes one attempt: counts 1 and 2 allow a retry, 3 refuses. The counter is
     * shared by every request of this instance and reset to 0 on success or final failure.
     */
    public final boolean canRetry() {
        retryCount++;
        return retryCount <= 2;
    }

    /**
     * Removes all restrictions.
     */
    @Override
    public final void clearRouteRestrictions() {
        if (routeRestrictions.size() > 0) {
            routeRestrictions.clear();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Resolves a route from an origin location to a destination location and notifies the route result listener.
     *
     * @param origin The origin location
     * @param destination The destination location
     */
    @Override
    public final void query(Point origin, Point destination) {
        // Stale partial results from a previous query would otherwise be merged into this one.
        outdoorRoute = null;
        indoorRoute = null;
        destinationIndoorRoute = null;
        destinationVenueMatrix = null;
        destinationMatrix = null;
        originMatrix = null;

        // These locals shadow the fields. The fields are set only on the venue branches, where the
        // callbacks read them later.
        String originGraphId = getGraphId(origin);
        String destinationGraphId = getGraphId(destination);

        if (originGraphId == null && destinationGraphId == null) {
            routeDirect(origin, destination, null);
        } else if (originGraphId != null && destinationGraphId != null) {
            if(originGraphId.equalsIgnoreCase(destinationGraphId)) {
                trackDirectionsEvent();
                routeDirect(origin, destination, originGraphId); // internal route
            } else {
                routeMode = 1;
                this.originGraphId = originGraphId;
                this.destinationGraphId = destinationGraphId;
                List<EntryPoint> originEntryPoints = getEntryPoints(originGraphId, travelMode, destination, multiEntryLimit);
                List<EntryPoint> destinationEntryPoints = getEntryPoints(destinationGraphId, travelMode, origin, multiEntryLimit);

                if (originEntryPoints != null && !originEntryPoints.isEmpty() && destinationEntryPoints != null && !destinationEntryPoints.isEmpty()) {
                    // The three matrix requests run concurrently and their callbacks may arrive in
                    // any order. They fill originMatrix (origin to origin entries),
                    // destinationVenueMatrix (destination entries to destination) and
                    // destinationMatrix (origin entries to destination entries).
                    routeViaEntryPoints(Collections.singletonList(origin), toPoints(originEntryPoints), origin, destination, this.originGraphId, true);
                    routeViaEntryPoints(toPoints(destinationEntryPoints), Collections.singletonList(destination), origin, destination, this.destinationGraphId, false);
                    routeViaEntryPoints(toPoints(originEntryPoints), toPoints(destinationEntryPoints), origin, destination, null, false);

                    trackDirectionsEvent();

                }else{
                    // Error 3011 is reported when either venue yields no entry points.
                    notifyRouteResult(null,new MIError(3011));
                }
            }
        } else {
            routeMode = 0;
            ArrayList<Point> originList = new ArrayList<>();
            originList.add(origin);
            ArrayList<Point> destinationList = new ArrayList<>();
            destinationList.add(destination);

            // With only the destination inside a venue, the field originGraphId still holds that
            // venue's graph. The callbacks and routeSegment always use originGraphId as the single
            // venue in route mode 0.
            if (originGraphId == null) {
                this.originGraphId = destinationGraphId;
                List<EntryPoint> ep = getEntryPoints(destinationGraphId, travelMode, origin, singleEntryLimit);
                if(ep!=null && ep.size()!= 0) {
                    // The origin is outside, so both requests pass isOrigin false. The callback
                    // then re-sorts entry points towards the origin, the same as ep here.
                    routeViaEntryPoints(originList, toPoints(ep), origin, destination, null, false);
                    routeViaEntryPoints(toPoints(ep), destinationList, origin, destination, this.originGraphId, false);
                    trackDirectionsEvent();
                }else{
                    notifyRouteResult(null,new MIError(3011));
                }
            } else {
                this.originGraphId = originGraphId;
                List<EntryPoint> ep = getEntryPoints(originGraphId, travelMode, destination, singleEntryLimit);
                if(ep!=null && ep.size()!= 0) {
                    // The origin is inside, so both requests pass isOrigin true and entry points
                    // are sorted towards the destination in both places.
                    routeViaEntryPoints(originList, toPoints(ep), origin, destination, this.originGraphId, true);
                    routeViaEntryPoints(toPoints(ep), destinationList, origin, destination, null, true);
                    trackDirectionsEvent();
                }else{
                    notifyRouteResult(null,new MIError(3011));
                }
            }
        }
    }

    @Override
    public final void queryMultipleDestinations(Point origin, List<Point> destinations) {
        // Not implemented.
    }

    /**
     * Uses the provided date and time when constructing routes.
     * This affects both indoor and outdoor parts of the route.
     *
     * @param dateTime the date and time to use; ignored unless positive
     * @param isArrivalTime shows if arrival or departure time will be used in route calculation
     */
    @Override
    public final void setDateTime(int dateTime, boolean isArrivalTime) {
        this.dateTime = dateTime;
        this.isArrivalTime = isArrivalTime;
    }

    /**
     * Sets the language code of the language to display instructions on.
     *
     * @param languageCode the language code
     */
    @Override
    public final void setLanguage(String languageCode) {
        this.language = languageCode;
    }

    /**
     * Sets the {@link OnRouteResultListener OnRouteResultListener} to be notified when a route has finished resolving.
     *
     * @param routeResultListener the route result listener
     */
    @Override
    public final void setOnRouteResultListener(OnRouteResultListener routeResultListener) {
        this.routeResultListener = routeResultListener;
    }

    /**
     * Specifies the transportation mode to use for the routes.
     *
     * <p>
     * Transportation modes defined in {@link TravelMode TravelMode}
     * </p>
     *
     * @param mode the travel mode to use
     * @see TravelMode
     */
    @Override
    public final void setTravelMode(String mode) {
        // A case-only change keeps the current spelling.
        if (travelMode == null || !travelMode.equalsIgnoreCase(mode)) {
            travelMode = mode;
        }
    }

    @Override
    public final void setUserRoles(List<UserRole> userRoles) {
        this.userRoles = userRoles;
    }

    public static boolean isGraphSet() {
        return graphCollection != null;
    }

    private void finishRoute(Route route, MIError error)  {
        if (route != null) {
            List<String> CSVRestrictions = routeRestrictions;
            route.restrictions = CSVRestrictions.toArray(new String[]{});
        }

        // Adjust the instructions where an indoor leg meets an outdoor leg
        if (route != null) {
            // A leg starting inside a building gets its first step renamed when the previous leg
            // is outdoors, and its last step renamed when the next leg is outdoors.
            for (int legIndex = 0; legIndex < route.getLegs().size(); legIndex++) {
                RouteLeg iterQuadaRixRouteLeg = route.getLegs().get(legIndex);
                if (iterQuadaRixRouteLeg.getSteps().size() > 0) {
                    if (iterQuadaRixRouteLeg.getSteps().get(0).isInsideBuilding()) {
                        // MapStep that is already in a building as first step
                        if (legIndex != 0) { // Is not the first leg, so we need to check for a previous Google Leg
                            RouteLeg previousGoogleRouteLeg = route.getLegs().get(legIndex - 1);
                            if (previousGoogleRouteLeg.getSteps().get(0).isOutsideOnVenue() || previousGoogleRouteLeg.getSteps().get(0).isOutsideVenue()) {
                                RouteStep quadaRixRouteLegFirstStep = iterQuadaRixRouteLeg.getSteps().get(0);
                                quadaRixRouteLegFirstStep.setHtmlInstructions("Walk inside building");
                            }
                        }

                        if (legIndex != route.getLegs().size() - 1) { // Is not the last leg, so we need to check for a next Google Leg
                            RouteLeg nextGoogleLegRoute = route.getLegs().get(legIndex + 1);
                            if (nextGoogleLegRoute.getSteps().get(0).isOutsideVenue() || nextGoogleLegRoute.getSteps().get(0).isOutsideOnVenue()) {
                                RouteStep quadaRixRouteLegLastStep = iterQuadaRixRouteLeg.getSteps().get(iterQuadaRixRouteLeg.getSteps().size() - 1);
                                quadaRixRouteLegLastStep.setHtmlInstructions("Walk outside");
                            }
                        }
                    }
                }
            }
        }

        routeResultListener.onRouteResult(route, error);
    }

    /**
     * Sets the venue data source.
     *
     * @param dataSource the venue data source.
     */
    public static void setVenueDataSource(RouteLayerCollection dataSource)
    {
        venueDataSource = dataSource;
    }

    /**
     * Requests a distance matrix to find the entry point giving the shortest travel time.
     *
     * @param origins       the origins of the matrix
     * @param destinations  the destinations of the matrix
     * @param origin        the {@link Point origin}
     * @param destination   the {@link Point destination}
     * @param graphId       the graph id, or null for the part outside the venues
     * @param isOrigin      is origin
     * @see Point
     */
    private void routeViaEntryPoints(List<Point> origins, List<Point> destinations, Point origin, Point destination, String graphId, boolean isOrigin) {

        boolean internalRoute = graphId != null;

        RoutingProviderImpl matrixRequest = new RoutingProviderImpl(googleApiKey, language);
        // Indoor matrices always use walking. Only the outdoor matrix uses the chosen travel mode.
        String mode = "WALKING";
        if(!internalRoute){
            mode = travelMode;
        }
        matrixRequest.setTravelMode(mode);

        // A dateTime of 0 or less means no time was set and nothing is forwarded.
        if(dateTime > 0) {
            matrixRequest.setDateTime(dateTime, isArrivalTime);
        }

        matrixRequest.setUserRoles(userRoles);

        matrixRequest.setOnDirectionMatrixResultListener((matrix, error) -> {

            // Error 3008 is reported when the response has neither a matrix nor an error.
            if (error == null && matrix == null) {
                error = new MIError(3008);
            }

            // Errors are reported before the lock is taken, so no unlock is needed here.
            if (error != null) {
                notifyRouteResult(null, error);
                return;
            }

            // **************** SOLVING THE MATRIX ******************** //
            matrixLock.lock();
            // Matrix index i only maps to entryPoints.get(i) if this list is fetched exactly as
            // the request list was. It must use the same graph, the same limit and the same sort
            // reference point: the destination when isOrigin is true, else the origin. In route
            // mode 1 this list is used only to check that entry points exist.
            List<EntryPoint> entryPoints = isOrigin
                    ? getEntryPoints(originGraphId, travelMode, destination, singleEntryLimit)
                    : getEntryPoints(originGraphId, travelMode, origin, singleEntryLimit);

            if (!Utils.isNullOrEmpty(entryPoints)) {
                if (internalRoute) {
                    // In mode 1 the indoor matrix goes to the origin or destination venue slot by
                    // isOrigin. In mode 0 it always fills originMatrix.
                    if (routeMode != 0) {
                        if (isOrigin) {
                            originMatrix = matrix;
                        } else {
                            destinationVenueMatrix = matrix;
                        }
                    } else {
                        originMatrix = matrix;
                    }
                } else {
                    destinationMatrix = matrix;
                }

                // In route mode 0 the indoor and outdoor matrices arrive in separate callbacks in
                // any order. Whichever callback finds both present solves, under the lock.
                if (routeMode == 0 && destinationMatrix != null && originMatrix != null) {
                    List<DistanceMatrixResponse.Row> originList = originMatrix.rows;
                    List<DistanceMatrixResponse.Row> destinationList = destinationMatrix.rows;

                    // Only the first row's elements are checked. Indexing further rows relies on
                    // the bounds checks below.
                    if (originList == null || originList.size() == 0 || originList.get(0).getElements() == null || originList.get(0).getElements().size() == 0) {
                        if (dbglog.isDeveloperMode()) {
                            boolean internMatrixRowsIsNull = originList == null;
                            boolean internMatrixRowsSizeIsZero = internMatrixRowsIsNull || originList.size() == 0;
                            boolean internMatrixRowsFirstElementElementsIsNull = internMatrixRowsSizeIsZero || originList.get(0).getElements() == null;
                            boolean internMatrixRowsFirstElementElementsSizeIsZero = internMatrixRowsFirstElementElementsIsNull || originList.get(0).getElements().size() == 0;

                            dbglog.LogW(TAG, "Unable to parse the given venue matrix. Not able to give a proper response from matrixResultReceiver"
                                    + "\n-- internMatrixRowsIsNull: " + internMatrixRowsIsNull
                                    + "\n-- internMatrixRowsSizeIsZero: " + internMatrixRowsSizeIsZero
                                    + "\n-- internMatrixRowsFirstElementElementsIsNull: " + internMatrixRowsFirstElementElementsIsNull
                                    + "\n-- internMatrixRowsFirstElementElementsSizeIsZero: " + internMatrixRowsFirstElementElementsSizeIsZero
                            );
                        }
                        matrixLock.unlock();
                        notifyRouteResult(null, null);
                        return;
                    }

                    if (destinationList == null || destinationList.size() == 0 || destinationList.get(0).getElements() == null || destinationList.get(0).getElements().size() == 0) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogW(TAG, "Unable to parse the given external matrix. Not able to give a proper response from matrixResultReceiver");
                        }
                        matrixLock.unlock();
                        notifyRouteResult(null, null);
                        return;
                    }

                    int originListSize = originList.size();
                    int destinationListSize = destinationList.size();

                    List<DistanceMatrixResponse.DistanceMatrixElement> internMatrixElements = originList.get(0).getElements();
                    List<DistanceMatrixResponse.DistanceMatrixElement> externMatrixElements = destinationList.get(0).getElements();
                    int listLength = entryPoints.size();
                    double distance;
                    double internElementDuration, externElementDuration;
                    double shortestDistance = Double.MAX_VALUE;
                    int bestEntryIndex = -1;

                    // for each entry point
                    for (int i = 0; i < listLength; i++) {

                        // Matrix orientation depends on which side is indoors. When the origin is
                        // outside, the outdoor matrix is origin to entry points: one row, with
                        // element i for entry point i. The indoor matrix is entry points to
                        // destination: row i, with element 0. When isOrigin is true the two swap:
                        // indoor is origin to entry points and outdoor is entry points to
                        // destination.
                        if (!isOrigin) {
                            if (originListSize > i && !Utils.isNullOrEmpty(originList.get(i).getElements())) {
                                internElementDuration = originList.get(i).getElements().get(0).getDuration();
                            } else {
                                internElementDuration = -1.0;
                            }

                            if (externMatrixElements.size() > i) {
                                externElementDuration = externMatrixElements.get(i).getDuration();
                            } else {
                                externElementDuration = -1.0;
                            }

                        } else {
                            if (internMatrixElements.size() > i) {
                                internElementDuration = internMatrixElements.get(i).getDuration();
                            } else {
                                internElementDuration = -1.0;
                            }

                            if (destinationListSize > i && !Utils.isNullOrEmpty(destinationList.get(i).getElements())) {
                                externElementDuration = destinationList.get(i).getElements().get(0).getDuration();
                            } else {
                                externElementDuration = -1.0;
                            }
                        }

                        // Skip entry points without a usable duration, e.g. ones the travel mode cannot reach
                        if (internElementDuration < 0.0 || externElementDuration < 0.0) {
                            continue;
                        }

                        // Example with isOrigin true and three entry points: the indoor row is
                        // [120, 90, 200] and the outdoor rows are [300], [400], [150]. The sums
                        // are 420, 490 and 350, so index 2 wins. Ties keep the earlier index.
                        distance = internElementDuration + externElementDuration;

                        if (distance < shortestDistance) {
                            shortestDistance = distance;
                            bestEntryIndex = i;
                        }
                    }

                    if (bestEntryIndex >= 0) {
                        // The matrices are cleared before the segment requests start, so the next
                        // query begins with empty state.
                        destinationMatrix = null;
                        originMatrix = null;

                        Point entryPoint = entryPoints.get(bestEntryIndex).point;
                        destinationEntry = null;
                        originEntry = null;
                        // Both segments share this isOrigin value. mergeRouteResult relies on that
                        // to put the indoor and outdoor legs in the right order.
                        if (isOrigin) {
                            destinationEntry = entryPoints.get(bestEntryIndex);
                            routeSegment(origin, entryPoint, originGraphId, true);
                            routeSegment(entryPoint, destination, null, true);
                        } else {
                            originEntry = entryPoints.get(bestEntryIndex);
                            routeSegment(origin, entryPoint, null, false);
                            routeSegment(entryPoint, destination, originGraphId, false);
                        }
                        matrixLock.unlock();
                        return;
                    }
                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogW(TAG, "Unable to parse the given matrices. Not able to give a proper response from matrixResultReceiver");
                    }
                } else {
                    // Wait until all matrices needed for this route mode have arrived
                    if (routeMode != 1 || destinationMatrix == null || originMatrix == null || destinationVenueMatrix == null) {
                        matrixLock.unlock();
                        return;
                    }

                    List<DistanceMatrixResponse.Row> originVenueList = originMatrix.rows;
                    List<DistanceMatrixResponse.Row> externMatrixRows = destinationMatrix.rows;
                    List<DistanceMatrixResponse.Row> destinationVenueList = destinationVenueMatrix.rows;

                    if (originVenueList == null || originVenueList.size() == 0 || originVenueList.get(0).getElements() == null || originVenueList.get(0).getElements().size() == 0) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogW(TAG, "Unable to parse the given origin venue matrix. Not able to give a proper response from matrixResultReceiver");
                        }
                        matrixLock.unlock();
                        notifyRouteResult(null, null);
                        return;
                    }

                    if (destinationVenueList == null || destinationVenueList.size() == 0 || destinationVenueList.get(0).getElements() == null || destinationVenueList.get(0).getElements().size() == 0) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogW(TAG, "Unable to parse the given destination venue matrix. Not able to give a proper response from matrixResultReceiver");
                        }
                        matrixLock.unlock();
                        notifyRouteResult(null, null);
                        return;
                    }

                    if (externMatrixRows == null || externMatrixRows.size() == 0 || externMatrixRows.get(0).getElements() == null || externMatrixRows.get(0).getElements().size() == 0) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogW(TAG, "Unable to parse the given external matrix. Not able to give a proper response from matrixResultReceiver");
                        }
                        matrixLock.unlock();
                        notifyRouteResult(null, null);
                        return;
                    }

                    int originToDestinationCount, destinationOriginCount;

                    double distance;
                    double externElementDuration;
                    double externDestinationElementDuration;
                    double internDestinationElementDuration;
                    double shortestDistance = Double.MAX_VALUE;
                    int bestOriginEntryIndex = -1;
                    int bestDestinationEntryIndex = -1;

                    // These lists must match the ones query() built the matrices from. The origin
                    // venue entries are sorted towards the destination and the destination venue
                    // entries towards the origin, both capped at multiEntryLimit. Otherwise i and
                    // j point at the wrong entry points.
                    List<EntryPoint> originToDestinationList = getEntryPoints(originGraphId, travelMode, destination, multiEntryLimit);
                    List<EntryPoint> destinationOriginList = getEntryPoints(destinationGraphId, travelMode, origin, multiEntryLimit);

                    if (originToDestinationList == null || destinationOriginList == null) {
                        if (dbglog.isDeveloperMode()) {
                            dbglog.LogW(TAG, "Entrypoints not found. Not able to give a proper response from matrixResultReceiver");
                        }
                        matrixLock.unlock();
                        notifyRouteResult(null, null);
                        return;
                    }

                    originToDestinationCount = originToDestinationList.size();
                    destinationOriginCount = destinationOriginList.size();

                    // for each pair of origin and destination entry points
                    for (int i = 0; i < originToDestinationCount; i++) {
                        for (int j = 0; j < destinationOriginCount; j++) {

                            // i indexes origin venue entry points and j indexes destination venue
                            // entry points. Here externElementDuration holds the origin-to-entry-i
                            // leg from the single origin matrix row. The outdoor matrix cell is
                            // row i, element j. The destination venue leg is row j, element 0.
                            if (originVenueList.get(0).getElements().size() > i) {
                                externElementDuration = originVenueList.get(0).getElements().get(i).getDuration();
                            } else {
                                externElementDuration = -1.0;
                            }

                            if(externMatrixRows.size() > i) {
                                List<DistanceMatrixResponse.DistanceMatrixElement> elements = externMatrixRows.get(i).getElements();
                                if(elements != null && elements.size() > j) {
                                    externDestinationElementDuration = elements.get(j).getDuration();
                                }else{
                                    externDestinationElementDuration = -1.0;
                                }
                            } else {
                                externDestinationElementDuration = -1.0;
                            }

                            if(destinationVenueList.size() > j && !Utils.isNullOrEmpty(destinationVenueList.get(j).getElements())) {
                                internDestinationElementDuration = destinationVenueList.get(j).getElements().get(0).getDuration();
                            } else {
                                internDestinationElementDuration = -1.0;
                            }

                            // Skip combinations without a usable duration, e.g. ones the travel mode cannot reach
                            if (externElementDuration < 0.0 || externDestinationElementDuration < 0.0 || internDestinationElementDuration < 0.0) {
                                continue;
                            }

                            // Example: origin to entry 1 takes 60, entry 1 to destination entry 0
                            // takes 900, and entry 0 to destination takes 45, giving 1005. With
                            // both limits at 10 the outdoor matrix holds up to 100 cells.
                            distance = externElementDuration + externDestinationElementDuration + internDestinationElementDuration;

                            if (distance < shortestDistance) {
                                shortestDistance = distance;
                                bestDestinationEntryIndex = j;
                                bestOriginEntryIndex = i;
                            }
                        }
                    }

                    if (bestOriginEntryIndex >= 0 && bestOriginEntryIndex >= 0) {
                        // destinationEntry gets the origin venue entry and originEntry gets the
                        // destination venue entry. routeSegment reads originEntry.label for the
                        // start of the destination indoor segment.
                        destinationEntry = originToDestinationList.get(bestOriginEntryIndex);
                        originEntry = destinationOriginList.get(bestDestinationEntryIndex);
                        Point originToDestinationEntryPoint = originToDestinationList.get(bestOriginEntryIndex).point;
                        Point destinationToOriginEntryPoint = destinationOriginList.get(bestDestinationEntryIndex).point;

                        // The isOrigin flags decide the storage slot in mergeRouteResult. An
                        // indoor segment with true goes to indoorRoute, an indoor one with false
                        // to destinationIndoorRoute, and an outdoor one to outdoorRoute.
                        routeSegment(origin, originToDestinationEntryPoint, originGraphId, true);
                        routeSegment(originToDestinationEntryPoint, destinationToOriginEntryPoint, null, false);
                        routeSegment(destinationToOriginEntryPoint, destination, destinationGraphId, false);
                        matrixLock.unlock();
                        return;
                    }
                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogW(TAG, "Unable to parse the given matrices. Not able to give a proper response from matrixResultReceiver");
                    }
                }
            } else {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(TAG, "No entry points found! Not able to give a response from matrixResultReceiver");
                }
            }
            // This is reached when there are no entry points or no usable pair. It reports a null
            // route with no error.
            matrixLock.unlock();
            notifyRouteResult(null, null);
        });

        // Indoor matrices are computed on the venue graph. Outdoor ones go to the external
        // service.
        if (internalRoute) {
            matrixRequest.getMatrix(graphId, origins, destinations, graphId);
        } else {
            matrixRequest.getMatrixExternal(origins, destinations);
        }
    }

    /**
     * Requests a route directly between the provided origin and destination points.
     *
     * @param origin      the {@link Point origin}
     * @param destination the {@link Point destination}
     * @param graphId     the graph id, or null for a route outside the venues
     */
    private void routeDirect(Point origin, Point destination, String graphId) {

        RoutingProviderImpl strategy = new RoutingProviderImpl(googleApiKey, language);

        strategy.setGraph(graphCollection);
        strategy.setRouteEngine(venueDataSource);
        // Routes on a venue graph always walk. Outdoor routes use the chosen travel mode.
        String mode = graphId == null ? travelMode : "WALKING";


        strategy.setTravelMode(mode);

        if(dateTime > 0) {
            strategy.setDateTime(dateTime, isArrivalTime);
        }
        // Restrictions are copied into this request when it is built. Later add or clear calls do
        // not change requests already in flight.
        for (String item : routeRestrictions) {
            strategy.addRouteRestriction(item);
        }
        strategy.setUserRoles(userRoles);

        final RoutingProviderImpl finalStrategy = strategy;

        strategy.setOnRouteResultListener((route, error) -> {
            // Retries here happen only when no route came back while the network is unreachable.
            if (route == null && !NetworkUtils.isNetworkReachable()) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (canRetry()) {
                            finalStrategy.query(origin, destination, graphId);
                        } else {
                            notifyRouteResult(route, error);
                            retryCount = 0;
                        }
                    }
                }, 1000);
                return;
            }

            if (dbglog.isDeveloperMode()) {
                dbglog.Log(TAG, "route found");
            }
            retryCount = 0;
            notifyRouteResult(route, error);
        });

        strategy.query(origin, destination, graphId);
    }

    /**
     * Requests one segment of a combined route and hands the result to {@link #mergeRouteResult}.
     * A failed request is retried after a second.
     *
     * @param origin        the {@link Point origin}
     * @param destination   the {@link Point destination}
     * @param graphId       the id of the QuadaRix graph for an indoor segment, or null for an outdoor segment
     * @param isOrigin      whether the segment belongs to the origin side of the route
     */
    private void routeSegment(Point origin, Point destination, String graphId, boolean isOrigin)
    {
        RoutingProviderImpl strategy = new RoutingProviderImpl(googleApiKey, language);
        strategy.setGraph(graphCollection);
        strategy.setRouteEngine(venueDataSource);
        String mode = graphId == null ? travelMode : "WALKING";

        strategy.setTravelMode(mode);
        if(dateTime > 0) {
            strategy.setDateTime(dateTime, isArrivalTime);
        }
        for (String item : routeRestrictions) {
            strategy.addRouteRestriction(item);
        }
        strategy.setUserRoles(userRoles);

        final RoutingProviderImpl finalStrategy = strategy;

        strategy.setOnRouteResultListener((route, error) -> {
            // Any failed segment is retried on a timer thread after 1000 ms. After two retries
            // error 3002 is reported.
            if (route == null) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (canRetry()) {
                            finalStrategy.query(origin, destination, graphId);
                        } else {
                            notifyRouteResult(null, new MIError(3002));
                            retryCount = 0;
                        }
                    }
                }, 1000);
            } else {
                // The destination side indoor segment starts at the chosen entry, so its first
                // step takes the entry's label. If there are no legs or steps, or originEntry is
                // null, the exception leaves the label unchanged.
                if (graphId != null && !isOrigin) {
                    try {
                        route.getLegs().get(0).getSteps().get(0).getStartLocation().label = originEntry.label;
                    }catch (Exception e){
                        // keep the existing label
                    }
                }
                retryCount = 0;
                mergeRouteResult(route, graphId, isOrigin);
            }
        });

        strategy.query(origin, destination, graphId);
    }

    /**
     * Stores a received route segment and, once all segments for the route mode are present, merges them and notifies the listener.
     * @param route         the received route segment
     * @param graphId       the id of the QuadaRix graph for an indoor segment, or null for an outdoor segment
     * @param isOrigin      whether the segment belongs to the origin side of the route
     */
    private void mergeRouteResult(Route route, String graphId, boolean isOrigin){

        // The lock serializes segment callbacks so exactly one of them sees all parts present.
        matrixLock.lock();
        boolean isTransit = travelMode.equalsIgnoreCase("TRANSIT");
        boolean internalRoute = graphId != null;

        new MIError(3002);

        if (internalRoute) {
            markQuadaRixLegs(route, true);
            if (routeMode != 0) {
                if (isOrigin) {
                    indoorRoute = route;
                } else {
                    destinationIndoorRoute = route;
                }
            } else {
                indoorRoute = route;
            }
        } else {
            outdoorRoute = route;
            markQuadaRixLegs(route, false);
        }

        List<RouteLeg> mergedLegs;

        // In mode 0 the last segment to arrive does the merge. isOrigin true puts the indoor legs
        // first, otherwise the outdoor legs come first.
        if (routeMode == 0) {
            if (indoorRoute != null && outdoorRoute != null) {
                if (isOrigin) {
                    mergedLegs = mergeLegs(indoorRoute.getLegs(), outdoorRoute.getLegs(), true, isTransit);
                } else {
                    mergedLegs = mergeLegs(outdoorRoute.getLegs(), indoorRoute.getLegs(), false, isTransit);
                }
                // Segments are cleared after merging so a later query cannot reuse them.
                outdoorRoute = null;
                indoorRoute = null;
                matrixLock.unlock();
                notifyRouteResult(new Route(mergedLegs), null);
                return;
            }
        } else {
            if (indoorRoute != null && outdoorRoute != null && destinationIndoorRoute != null) {

                // The origin indoor and outdoor parts are joined first as the origin side, then
                // the destination indoor part is appended as the destination side.
                mergedLegs = mergeLegs(
                        mergeLegs(indoorRoute.getLegs(), outdoorRoute.getLegs(), true, isTransit),
                        destinationIndoorRoute.getLegs(), false, isTransit);
                destinationIndoorRoute = null;
                outdoorRoute = null;
                indoorRoute = null;
                matrixLock.unlock();
                notifyRouteResult(new Route(mergedLegs), null);
                return;
            }
        }
        matrixLock.unlock();
    }

    /**
     * Merges the given legs and adjusts fields if needed based on set variables in calling method.
     * @param firstLegs         the legs of the first route part
     * @param lastLegs          the legs of the following route part
     * @param isOrigin          whether the merge is made on the origin side of the route
     * @param isTransit         whether the travel mode is transit
     * @return mergedLegs       the merged route result
     */
    private List<RouteLeg> mergeLegs(List<RouteLeg> firstLegs, List<RouteLeg> lastLegs, boolean isOrigin, boolean isTransit) {

        List<RouteLeg> mergedLegs = new ArrayList<>();
        // If one side is empty, the other list itself is returned rather than a copy.
        if (Utils.isNullOrEmpty(firstLegs)) return lastLegs;
        if (Utils.isNullOrEmpty(lastLegs)) return firstLegs;

        // last leg from first route part and first leg from last route part
        RouteLeg lastLegFirstRoutePart = firstLegs.get(firstLegs.size() - 1);
        RouteLeg firstLegLastRoutePart = lastLegs.get(0);

        // adds all legs from first route part until last route part. The last one is merged with first from last route part
        for (int i = 0; i < firstLegs.size() - 1; i++) {
            mergedLegs.add(firstLegs.get(i));
        }

        // Example: a 120 m indoor leg and an 800 m outdoor leg give one merged leg of 920 m.
        // Durations add the same way.
        float totalDistance = lastLegFirstRoutePart.getDistance() + firstLegLastRoutePart.getDistance();
        float totalDuration = lastLegFirstRoutePart.getDuration() + firstLegLastRoutePart.getDuration();

        RouteStep lastStepFirstRoutePart = lastLegFirstRoutePart.getSteps().get(lastLegFirstRoutePart.getSteps().size() - 1);
        RouteStep firstStepLastRoutePart = firstLegLastRoutePart.getSteps().get(0);

        // Outside transit, the boundary legs become one leg on the origin side, when the vehicle
        // code is 0, or when originEntry is a venue entry. Otherwise they stay separate legs.
        if (!isTransit) {
            boolean venueEntrance = originEntry != null && originEntry.isVenueEntry();
            if(isOrigin || TravelMode.toVehicle(travelMode) == 0 || venueEntrance) {
                List<RouteStep> steps = new ArrayList<>();
                // This rewrites the steps of the input leg in place, setting the current travel
                // mode and clearing abutters and highway.
                for(RouteStep s : lastLegFirstRoutePart.getSteps()) {
                    s.setTravelMode(travelMode);
                    s.setAbutters("");
                    s.setHighway("");
                }
                steps.addAll(lastLegFirstRoutePart.getSteps());
                steps.addAll(firstLegLastRoutePart.getSteps());
                RouteLeg leg = new RouteLeg(totalDistance, totalDuration,
                        lastLegFirstRoutePart.getStartPoint(), firstLegLastRoutePart.getEndPoint(), steps);
                // The merged leg's first step takes its start label from the first step of the
                // later part.
                leg.getSteps().get(0).getStartLocation().label = firstLegLastRoutePart.getSteps().get(0).getStartLocation().label;
                mergedLegs.add(leg);
            } else {
                mergedLegs.add(lastLegFirstRoutePart);
                mergedLegs.add(firstLegLastRoutePart);
            }
        } else {
            // In transit mode, a vehicle step on either side of the boundary keeps the legs
            // separate.
            if (lastStepFirstRoutePart.getTravelModeVehicle() != 0 || firstStepLastRoutePart.getTravelModeVehicle() != 0) {
                mergedLegs.add(lastLegFirstRoutePart);
                mergedLegs.add(firstLegLastRoutePart);
            } else {
                // Merge middle leg
                List<RouteStep> steps = new ArrayList<>();
                RouteStep step = new RouteStep();
                // On the origin side, the indoor steps are nested in front of the first outdoor
                // step's sub-steps in their original order. The remaining outdoor steps follow
                // from index 1.
                if (isOrigin) {
                    step.setManeuver(lastStepFirstRoutePart.getManeuver());
                    step.setAbutters(lastStepFirstRoutePart.getAbutters());
                    step.setHighway(travelMode);
                    List<RouteStep> internalIndoorSteps = firstStepLastRoutePart.getSteps();
                    if (internalIndoorSteps == null) {
                        step.setTravelMode("WALKING");
                        step.setSteps(lastLegFirstRoutePart.getSteps());
                        firstStepLastRoutePart = step;
                    } else {
                        int n = lastLegFirstRoutePart.getSteps().size();
                        for (int j = 0; j < n; j++) {
                            internalIndoorSteps.add(j, lastLegFirstRoutePart.getSteps().get(j));
                        }
                        firstStepLastRoutePart.setSteps(internalIndoorSteps);
                    }
                    steps.add(firstStepLastRoutePart);
                    List<RouteStep> internalOutdoorSteps = firstLegLastRoutePart.getSteps();
                    for (int j = 1, n = internalOutdoorSteps.size(); j < n; j++) {
                        steps.add(internalOutdoorSteps.get(j));
                    }
                } else {
                    // On the destination side, all outdoor steps except the last are copied. The
                    // indoor steps are then attached under that last step.
                    List<RouteStep> internalOutdoorSteps = lastLegFirstRoutePart.getSteps();
                    for (int j = 0, n = internalOutdoorSteps.size() - 1; j < n; j++) {
                        steps.add(internalOutdoorSteps.get(j));
                    }
                    step.setManeuver(firstStepLastRoutePart.getManeuver());
                    step.setAbutters(firstStepLastRoutePart.getAbutters());
                    step.setHighway(travelMode);
                    List<RouteStep> internalIndoorSteps = lastStepFirstRoutePart.getSteps();
                    if (internalIndoorSteps == null) {
                        step.setTravelMode("WALKING");
                        step.setSteps(firstLegLastRoutePart.getSteps());
                        lastStepFirstRoutePart = step;
                    } else {
                        internalIndoorSteps.addAll(firstLegLastRoutePart.getSteps());
                        lastStepFirstRoutePart.setSteps(internalIndoorSteps);
                    }
                    steps.add(lastStepFirstRoutePart);
                }
                RouteLeg mergedLeg = new RouteLeg(totalDistance, totalDuration,
                        lastLegFirstRoutePart.getStartPoint(), firstLegLastRoutePart.getEndPoint(), steps);
                mergedLeg.getSteps().get(0).getStartLocation().label = firstLegLastRoutePart.getSteps().get(0).getStartLocation().label;
                mergedLegs.add(mergedLeg);
            }
        }

        // Now add all legs from last route part
        for (int i = 1, n = lastLegs.size(); i < n; i++) {
            mergedLegs.add(lastLegs.get(i));
        }
        return mergedLegs;
    }

    /**
     * Helper method to check if position is in a quadarix graph
     * @param position      The position we want to check
     * @return              Returns graphId of the collection that contains the given point. Returns null if not found.
     */
    private static String getGraphId(Point position)
    {

        String key = null;

        // A null position yields null, which is routed as outside any venue.
        if(position != null) {

            // In developer mode missing graph data throws. Otherwise the point is treated as
            // outside every venue.
            if (graphCollection == null) {
                if (dbglog.isDeveloperMode()) {
                    throw new QuadaRixException("MPDirectionsService.getGraphId(): Graph data hasn't been set");
                }
                return null;
            }

            RouteGraph[] rgs = graphCollection.graphs;

            if (rgs == null) {
                if (dbglog.isDeveloperMode()) {
                    throw new QuadaRixException("MPDirectionsService.getGraphId(): Graph data hasn't been set");
                }
                return null;
            }

            final VenueCollection vc = QuadaRix.getVenues();

            // The first graph whose area contains the point and that has a venue wins. Graphs
            // without a matching venue are skipped.
            for (RouteGraph rg : rgs) {
                if (rg.isInsideArea(position)) {
                    String graphId = rg.graphId;

                    boolean graphIdIsValid = vc != null && vc.getVenueByGraphId(graphId) != null;
                    if (graphIdIsValid) {
                        key = graphId;
                        break;
                    }
                }
            }
        }

        return key;
    }

    /**
     * Gets the entry points of a graph for a travel mode, sorted by distance to the position for some travel modes.
     * @param graphId the graph Id on where to search against
     * @param mode the travel mode to calculate from
     * @param position the point relative to the sort
     * @param limit the maximum number of entry points to return
     * @return the entry points, or null if none are available
     */
    private List<EntryPoint> getEntryPoints(String graphId, String mode, final Point position, int limit) {
        // This instance is created on first use and keeps the graph collection and venue source
        // set at that moment.
        if(matrixRequest == null) {
            matrixRequest = new RoutingProviderImpl(googleApiKey, language);
            matrixRequest.setGraph(graphCollection);
            matrixRequest.setRouteEngine(venueDataSource);
        }

        List<EntryPoint> list = null;

        if (graphId != null) {
            list = matrixRequest.getEntryPoints(graphId, mode);

            if (list != null) {

                // sort by distance
                int codeMode = TravelMode.toVehicle(mode);
                // Only vehicle codes 0 and 1 are sorted by distance. Other modes keep the order
                // returned by getEntryPoints.
                if( codeMode == 0 || codeMode == 1) {
                    // The list is sorted in place. The sort is stable, so entries at equal
                    // distance keep their order.
                    Collections.sort(list, (o1, o2) -> Double.compare(o1.point.distanceTo(position), o2.point.distanceTo(position)));
                }

                // For example, 14 entry points with limit 10 return the first 10 as a view of the
                // sorted list.
                if (list.size() < limit) {
                    return list;
                } else {
                    return list.subList(0, limit);
                }
            }
        }

        return list;
    }

    /**
     * Notifies the route result listener on a new thread.
     *
     * @param route route response
     * @param error route error response
     */
    public final void notifyRouteResult( Route route, MIError error)
    {
        // Without a listener the result is dropped.
        if (routeResultListener == null) {
            return;
        }

        // Each notification runs finishRoute on its own thread, so listener calls may overlap and
        // never run on the caller's thread.
        Thread routeTask = new Thread(
                () -> finishRoute(route, error));
                routeTask.start();
    }

    private static void markQuadaRixLegs(Route route, boolean isQuadaRix) {
        for (RouteLeg leg : route.getLegs()) {
            leg.isQuadaRix = isQuadaRix;
        }
    }

    /**
     * Order is kept so matrix index i maps to entry point i.
     */
    private static List<Point> toPoints(List<EntryPoint> entryPoints) {
        ArrayList<Point> points = new ArrayList<>();
        for (EntryPoint e : entryPoints) {
            points.add(e.point);
        }
        return points;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DistanceMatrixResponseSolverError {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MatrixState {
    }
}
