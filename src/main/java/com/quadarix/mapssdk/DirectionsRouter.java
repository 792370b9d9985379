/*
 * Implements the routing provider by turning each request into a URL, passing it to UrlClient.load
 * and turning the asynchronous reply into one listener call that carries either a result or an
 * MIError. Route queries reuse the cached entry when origin and destination match. Changing
 * date/time, travel mode or restrictions drops that entry, so the next query goes to the network.
 * Two handlers serve matrix replies, one for the QuadaRix distance matrix and one for the Google
 * one, and they code errors differently. Listeners are plain fields and may be null, in which case
 * outcomes are dropped.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadarix.mapssdk.errors.MIError;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves route, matrix and contains queries. A query goes to the QuadaRix API when a graph id
 * is given, and to the Google APIs otherwise. The last successful route is cached. urlParams and
 * urlBuilder are shared scratch buffers that each request method clears and refills. A URL must
 * therefore be fully built before another request method runs on this instance.
 */
final class DirectionsRouter implements RoutingProviderInternal{
    static  final String                                 TAG = "bc";
    /**
     * Receives the outcome of query; when null, both routes and errors from query are discarded.
     */
    OnRouteResultListener                                routeResultListener;
    /**
     * Set by a successful network query and cleared by setDateTime, by a real travel mode change,
     * by addRouteRestriction and by clearRouteRestrictions when the list was not empty.
     */
    private RouteCacheEntry                              cachedRoute;
    private String                                       language;
    /**
     * Appended as &key= to Google requests only; null when no key or the placeholder text was
     * given.
     */
    private String                                       apiKey;
    private String                                       travelMode     = "WALKING";
    /**
     * Sent only for TRANSIT and only when positive, as departure_time if isDeparture is true and
     * as arrival_time otherwise; zero adds no time parameter.
     */
    private int                                          dateTime;
    private boolean                                      isDeparture;
    /**
     * Joined with commas into the avoid parameter of routing-graph queries, and copied into the
     * restrictions of every route handed out, cached or fresh.
     */
    private List<String>                                 routeRestrictions = new ArrayList<String>();
    OnDirectionContainsResultListener                    containsResultListener;
    OnDirectionMatrixResultListener                      matrixResultListener;
    /**
     * Set on each network query and read when its reply arrives, to be stored in the new cache
     * entry.
     */
    private String                                       graphId;
    /**
     * Their keys are sent as a comma-joined appUserRoleIds on routing-graph and QuadaRix matrix
     * requests; null or empty sends nothing.
     */
    private List<UserRole>                               userRoles;
    StringBuilder                                        urlBuilder;
    HashMap<String, String>                              urlParams;

    @Override
    public final void  setOnRouteResultListener(OnRouteResultListener listener) {
        routeResultListener = listener;
    }


    public DirectionsRouter(String serverKey, String lang)
    {
        language    = lang;
        urlParams   = new HashMap<>(10);
        urlBuilder  = new StringBuilder();
        // The placeholder is matched ignoring case, so any spelling of it leaves apiKey null and
        // no key parameter is ever appended.
        apiKey      = serverKey == null || serverKey.equalsIgnoreCase("InsertYourServerKeyHere")
                    ? null
                    : serverKey;
    }

    /**
     * Joins the points with '|' in list order; three points give "a|b|c". With tostring true each
     * point is formatted by Utils.CoordToString from its lat and lng, otherwise by its own
     * getCoordinatesAsString. The list must hold at least one point, since the first is read
     * without a check.
     */
    private static String joinCoordinates(List<Point> points, boolean tostring) {
        StringBuilder bld = new StringBuilder();

        if(tostring){
            Point p = points.get(0);
            bld.append(Utils.CoordToString(p.getLat(), p.getLng()));

            for(int i = 1, n = points.size(); i < n; ++i) {
                p = points.get(i);
                bld.append('|');
                bld.append(Utils.CoordToString(p.getLat(), p.getLng()));
            }
        }else{
            bld.append(points.get(0).getCoordinatesAsString());

            for(int i = 1, n = points.size(); i < n; ++i) {
                Point p = points.get(i);
                bld.append('|');
                bld.append(p.getCoordinatesAsString());
            }
        }

        return bld.toString();
    }

    @Override
    public final void   setDateTime(int time, boolean isDeparture) {
        dateTime       = time;
        this.isDeparture   = isDeparture;
        // The cache is dropped on every call, even when the time and flag are unchanged.
        cachedRoute = null;
    }

    @Override
    public final void   setTravelMode(String mode) {
        if(mode != null && !travelMode.equalsIgnoreCase(mode)) { // Just changing the travelMode when it's different
            travelMode      = mode;
            cachedRoute     = null; // Setting the travelMode invalidates the cached route
        }
    }

    @Override
    public final String getTravelMode() {
        return travelMode;
    }

    @Override
    public final void setUserRoles(List<UserRole> roles) {
        userRoles = roles;
    }

    @Override
    public final void addRouteRestriction(String restrictionName) {
        routeRestrictions.add(restrictionName);
        cachedRoute = null;
    }

    @Override
    public final void clearRouteRestrictions() {
        if (routeRestrictions.size() > 0) {
            routeRestrictions.clear();
            cachedRoute = null;
        }
    }

    /**
     * A null endpoint reports 3007 at once and sends nothing. Otherwise the cache is tried first;
     * on a miss a QuadaRix URL is built when _graphId is non-null and a Google URL when it is
     * null. The first route, or an MIError, then goes to routeResultListener.
     */
    @Override
    public final void query(final Point from, final Point to, String _graphId) {
        if(dbglog.isDeveloperMode()) {
            dbglog.Assert(from != null, "from != null");
            dbglog.Assert(to   != null, "to != null");
        }

        if(from == null || to == null) {
            if (routeResultListener != null) {
                routeResultListener.onRouteResult(null, new MIError(3007));
            }

            return;
        }

        RouteCacheEntry cached = cachedRoute;

        // Only origin and destination are compared. Travel mode, restrictions and date/time need
        // no check, because changing any of them already cleared cachedRoute.
        if(cached != null && from.equals(cached.origin) && to.equals(cachedRoute.destination)) {

            boolean validCache = false;

            // Only Google transit routes expire, after 60 000 ms: a repeat query 59 s later is
            // served from the cache, and one 61 s later goes to the network. Every other entry
            // stays valid until it is cleared.
            if(cached.graphId == null && cached.travelMode.equalsIgnoreCase("TRANSIT")) {
                if(System.currentTimeMillis() - cachedRoute.timestamp < 60*1000) { // 1 minute
                    validCache = true;                                     // The route is not older than one minute that's why it's still valid
                }
            } else {
                validCache = true; // Not a transit route without a routing graph, so the cached value stays valid
            }

            if(validCache) {
                if (dbglog.isDeveloperMode())
                    dbglog.Log(TAG, "Routing query(): Returning a cached value");

                RouteResult res = cached.result;

                if(res != null && res.getRoutes() != null && res.getRoutes().size() > 0) {
                    final Route route = res.getRoutes().get(0);

                    if(routeResultListener != null && route != null) {
                        // The restrictions current at this call are written onto the cached route
                        // before it is returned.
                        route.restrictions = routeRestrictions.toArray(new String[0]);

                        routeResultListener.onRouteResult(route, null);
                    }
                } else {
                    if(routeResultListener != null) {
                        routeResultListener.onRouteResult(null, new MIError(3006));
                    }
                }

                return;
            }
        }

        graphId = _graphId;

        final boolean useRoutingGraph = _graphId != null;

        final URITemplate uriTemplate = new URITemplate((useRoutingGraph)
                ?"https://api.quadarix.com/{solutionId}/api/directions/{graphId}?origin={fromLat},{fromLng},{fromLevel}&destination={toLat},{toLng},{toLevel}&mode={mode}&language={language}"
                :"https://maps.googleapis.com/maps/api/directions/json?origin={fromLat},{fromLng}&destination={toLat},{toLng}&mode={mode}&language={language}");

        urlParams.clear();

        Map<String, String> routeParams = urlParams;

        if(useRoutingGraph) {
            routeParams.put("solutionId", QuadaRix.getAPIKey());
            routeParams.put("graphId", _graphId);
            routeParams.put("fromLat", Utils.CoordToString(from.getLat()));
            routeParams.put("fromLng", Utils.CoordToString(from.getLng()));
            // Levels are rounded to the nearest integer, so z 1.6 is sent as 2 and z 1.4 as 1.
            routeParams.put("fromLevel", Integer.toString((int) Math.round(from.getZ())));
            routeParams.put("toLat", Utils.CoordToString(to.getLat()));
            routeParams.put("toLng", Utils.CoordToString(to.getLng()));
            routeParams.put("toLevel", Integer.toString((int) Math.round(to.getZ())));
            // Modes are sent lowercase, so WALKING becomes walking, for both providers.
            routeParams.put("mode", travelMode.toLowerCase(Locale.ROOT));
            routeParams.put("language", language);
        } else {
            routeParams.put("fromLat", Utils.CoordToString(from.getLat()));
            routeParams.put("fromLng", Utils.CoordToString(from.getLng()));
            routeParams.put("toLat", Utils.CoordToString(to.getLat()));
            routeParams.put("toLng", Utils.CoordToString(to.getLng()));
            routeParams.put("mode", travelMode.toLowerCase(Locale.ROOT));
            routeParams.put("language", language);
        }

        urlBuilder.setLength(0); // "Clearing" the buffer
        urlBuilder.append(uriTemplate.generate(routeParams));

        // Restrictions and user roles are added outside the template and only to routing-graph
        // URLs. For example, restrictions stairs and elevator add &avoid=stairs,elevator.
        if(useRoutingGraph) {
            if(routeRestrictions.size() > 0) {
                StringBuilder bld = new StringBuilder();
                bld.append(routeRestrictions.get(0));

                for (int i = 1, n = routeRestrictions.size(); i < n; ++i) {
                    String restriction = routeRestrictions.get(i);
                    bld.append(',');
                    bld.append(restriction);
                }

                urlBuilder.append("&avoid=");
                urlBuilder.append(bld.toString());
            }

            if (userRoles != null && userRoles.size() > 0) {
                StringBuilder bld = new StringBuilder();
                bld.append(userRoles.get(0).getKey());

                for (int i = 1, n = userRoles.size(); i < n; ++i) {
                    bld.append(',');
                    bld.append(userRoles.get(i).getKey());
                }

                urlBuilder.append("&appUserRoleIds=");
                urlBuilder.append(bld.toString());
            }
        }

        // This check applies to both providers; dateTime is sent as its decimal integer text.
        if (travelMode.equalsIgnoreCase("TRANSIT") && dateTime > 0) {
            String param = Integer.toString(dateTime);

            if (isDeparture) {
                urlBuilder.append("&departure_time=");
                urlBuilder.append(param);
            } else {
                urlBuilder.append("&arrival_time=");
                urlBuilder.append(param);
            }
        }

        // The key is only sent to Google; QuadaRix requests never carry it.
        if(!useRoutingGraph && apiKey != null) {
            urlBuilder.append("&key=");
            urlBuilder.append(apiKey);
        }

        ApiRequest request = new ApiRequest.Builder(urlBuilder.toString()).build();

        // Captures the mode at request time. The reply is cached only if travelMode still equals
        // it, so a mode change made while the request is in flight stores no route under the new
        // mode.
        final String requestMode = travelMode;

        UrlClient.load(request, new UriLoaderListener() {
            @Override
            public void onResult(ApiRequest request, String result, int status, String modifiedDate) {
                // Any status other than 200, or an empty or null body, reports 3001 with the HTTP
                // status, and no parsing is tried.
                if(status != 200 || result == null || result.isEmpty()) {
                    if(dbglog.isDeveloperMode()) {
                        dbglog.LogE(TAG, "query() - ERROR -> result: " + result + ", status: " + status);
                    }

                    if (routeResultListener != null) {
                        routeResultListener.onRouteResult(null, new MIError(3001, status));
                    }

                    return;
                }

                RouteResult res;

                try {
                    // A body that does not parse reports 3009 with the parser message.
                    res = new Gson().fromJson(result, RouteResult.class);
                } catch (JsonSyntaxException e) {
                    if(routeResultListener != null) {
                        routeResultListener.onRouteResult(null, new MIError(3009, e.getMessage()));
                    }

                    return;
                }

                String status_ = res.getStatus();
                // Success is decided by the status inside the body, not by HTTP. OK with an empty
                // route list reports 3006.
                if(status_.equalsIgnoreCase("OK")) {
                    List<Route> routes = res.getRoutes();

                    if (routes.size() > 0) {
                        Route route = routes.get(0);

                        if (!useRoutingGraph) {
                            // Routes without a routing graph: replace each step's geometry with its polyline
                            for(RouteLeg leg : route.getLegs()) {
                                for(RouteStep step : leg.getSteps()) {
                                    step.replaceGeometryWithPolyline();
                                }
                            }
                        }

                        if (travelMode.equalsIgnoreCase(requestMode)) {
                            // The whole RouteResult is stored, so a later cache hit hands out its
                            // first route again.
                            cachedRoute = new RouteCacheEntry(res, from, to, System.currentTimeMillis(), requestMode, graphId);
                        }

                        if(routeResultListener != null) {
                            if (route != null) {
                                route.restrictions = routeRestrictions.toArray(new String[0]);
                            }

                            // Legs are flagged true for routing-graph results and false for Google
                            // results; this happens only when a listener is set.
                            markLegsSource(route, useRoutingGraph);

                            routeResultListener.onRouteResult(route, null);
                        }
                    } else {
                        if (routeResultListener != null) {
                            routeResultListener.onRouteResult(null, new MIError(3006));
                        }
                    }
                } else {
                    if (routeResultListener != null) {
                        // A NOT_FOUND status with message m gives "NOT_FOUND: m"; a missing
                        // message is concatenated as "null".
                        String err_desc = status_ + ": " + res.error_message;

                        routeResultListener.onRouteResult(null, new MIError(3001, err_desc));
                    }
                }
            }
        });
    }

    @Override
    public final void queryMultipleDestinations(Point from, final List<Point> points) {
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(false, TAG + "Method not implemented");
        }
    }

    @Override
    public final void setOnDirectionMatrixResultListener(OnDirectionMatrixResultListener listener) {
        matrixResultListener = listener;
    }

    /**
     * Builds the QuadaRix distance-matrix URL in a local String instead of urlBuilder, though
     * urlParams is still shared. matrixName fills both the venue path segment and the graphId
     * parameter, and the path takes QuadaRix.getAPIKey(). onMatrixResponse handles the reply.
     */
    @Override
    public final void getMatrix(String solutionId, final List<Point> origins, final List<Point> destinations, String matrixName) {

        URITemplate uriTemplate = new URITemplate(
            "https://api.quadarix.com/{solutionId}/api/distancematrix/{venue}?graphId={graphId}&origins={origins}&destinations={destinations}");

        urlParams.clear();

        Map<String, String> matrixParams = urlParams;
        matrixParams.put("venue", matrixName);
        matrixParams.put("graphId", matrixName);
        matrixParams.put("origins", joinCoordinates(origins, false));
        matrixParams.put("destinations", joinCoordinates(destinations, false));
        matrixParams.put("solutionId", QuadaRix.getAPIKey());

        String matrixUrl = uriTemplate.generate(matrixParams);

        if (userRoles != null && userRoles.size() > 0) {
            StringBuilder bld = new StringBuilder();
            bld.append(userRoles.get(0).getKey());

            for(int i = 1, n = userRoles.size(); i < n; ++i) {
                UserRole role = userRoles.get(i);
                bld.append(',');
                bld.append(role.getKey());
            }

            matrixUrl += "&appUserRoleIds=" + bld.toString();
        }

        ApiRequest request = new ApiRequest.Builder(matrixUrl).build();
        UrlClient.load(request, this::onMatrixResponse);
    }

    @Override
    public final void getMatrixExternal(final List<Point> origins, final List<Point> destinations) {
        URITemplate uriTemplate = new URITemplate(
                "https://maps.googleapis.com/maps/api/distancematrix/json?origins={origins}&destinations={destinations}&language={language}");

        urlParams.clear();

        Map<String, String> matrixParams = urlParams;
        matrixParams.put("origins", joinCoordinates(origins,true));
        matrixParams.put("destinations", joinCoordinates(destinations,true));
        matrixParams.put("language", language);

        urlBuilder.setLength(0); // "Clearing" the buffer
        urlBuilder.append(uriTemplate.generate(matrixParams));

        if(apiKey != null) {
            urlBuilder.append("&key=");
            urlBuilder.append(apiKey);
        }

        ApiRequest request = new ApiRequest.Builder(urlBuilder.toString()).build();
        UrlClient.load(request, this::onExternalMatrixResponse);
    }

    @Override
    public final void   contains(final List<Point> points) {
        if(dbglog.isDeveloperMode()) {
            dbglog.Assert(points != null, "points == null");
        }

        if(points == null || containsResultListener == null) return;

        URITemplate uriTemplate = new URITemplate("https://api.quadarix.com/{solutionId}/api/directions/contains?");

        urlParams.clear();

        Map<String, String> containsParams = urlParams;
        containsParams.put("solutionId", QuadaRix.getAPIKey());

        urlBuilder.setLength(0); // "Clearing" the buffer

        StringBuilder bld = urlBuilder;

        bld.append(uriTemplate.generate(containsParams));
        bld.append("point=");
        bld.append(points.get(0).getCoordinatesAsString());

        for(int i = 1, n = points.size(); i < n; ++i) {
            bld.append("&point=");
            bld.append(points.get(i).getCoordinatesAsString());
        }

        ApiRequest request = new ApiRequest.Builder(bld.toString()).build();
        UrlClient.load(request, (apiRequest, body, statusCode, modifiedDate) -> {
            // The body is parsed only when non-null with status below 300; otherwise, or when the
            // body does not parse, res is null.
            String[] res = null;
            if (body != null && statusCode < 300) {
                try {
                    res = new Gson().fromJson(body, String[].class);
                } catch (JsonSyntaxException e) {
                    res = null;
                }
            }

            if (containsResultListener == null)
                return;

            // Only 403 counts as a failure: QuadaRix.onAPIKeyInvalid is called and error 100 is
            // reported. Every other status, 4xx and 5xx included, reports res, possibly null, with
            // no error.
            if (statusCode != HttpURLConnection.HTTP_FORBIDDEN) {
                containsResultListener.onContainsResult(res, null);
            } else {
                QuadaRix.onAPIKeyInvalid();
                containsResultListener.onContainsResult(null, new MIError(100, statusCode));
            }
        });
    }

    @Override
    public final void setOnContainsResultListener(OnDirectionContainsResultListener listener) {
        containsResultListener   = listener;
    }

    /**
     * Starts from error 3002, so a failed HTTP call, an empty body, a parse failure or a non-OK
     * service status all report 3002. When rows exist, the error is recomputed from element
     * statuses. The matrix goes out even when an error is set, unless the status is 403.
     */
    public final void onMatrixResponse(ApiRequest request, String result, int status, String modifiedDate) {

        MIError                     error   = new MIError(3002);
        DistanceMatrixResponse      matrix  = null;

        if(status < 300 && result != null && !result.isEmpty()) {
            Gson gson   = new Gson();
            try {
                matrix      = gson.fromJson(result, DistanceMatrixResponse.class);
            } catch (JsonSyntaxException ex) {
                matrix      = null;
            }

            if((matrix != null) && (matrix.status.equalsIgnoreCase("OK"))) {
                List<DistanceMatrixResponse.Row> rows = matrix.rows;

                if(rows != null && rows.size() > 0) {
                    int numElements     = 0;
                    int numGoodElements = 0;

                    for(DistanceMatrixResponse.Row row : rows) {
                        List<DistanceMatrixResponse.DistanceMatrixElement> elements = row.getElements();

                        if(elements != null) {
                            for(DistanceMatrixResponse.DistanceMatrixElement el : elements) {
                                ++numElements;

                                if(el.getStatus().equalsIgnoreCase("OK")) {
                                    ++numGoodElements;
                                }
                            }
                        }
                    }

                    // A 2x2 matrix with one OK element counts 4 elements and 1 good one and clears
                    // the error; all four failing gives 3006.
                    error = numElements > 0 && numGoodElements > 0
                          ? null
                          : new MIError(3006);
                }
            }
        }

        if(matrixResultListener != null) {
            // 403 overrides any parsed result: the API key is flagged invalid, and error 100 is
            // reported with a null matrix.
            if (status == HttpURLConnection.HTTP_FORBIDDEN) {
                QuadaRix.onAPIKeyInvalid();
                matrixResultListener.onOnDirectionMatrixResult(null, new MIError(100, status));
            } else {
                matrixResultListener.onOnDirectionMatrixResult(matrix, error);
            }
        }
    }

    /**
     * Starts without an error, so a non-2xx status or empty body reports a null matrix with a null
     * error. A parse failure reports 3010 at once. A non-OK service status reports 3008 with
     * status and message. If no element is OK, 3008 carries one line per failed element. The
     * matrix is passed on only when no error is set.
     */
    public final void onExternalMatrixResponse(ApiRequest request, String result, int status, String modifiedDate) {

        MIError                     error   = null;
        DistanceMatrixResponse      matrix  = null;

        if(status < 300 && result != null && !result.isEmpty()) {
            try {
                matrix    = new Gson().fromJson(result, DistanceMatrixResponse.class);
            } catch (JsonSyntaxException ex) {
                // Parsing error of JSON
                if(matrixResultListener != null) {
                    matrixResultListener.onOnDirectionMatrixResult(null, new MIError(3010, ex.getMessage()));
                }

                return;
            }

            if(matrix != null) {
                if(!matrix.status.equalsIgnoreCase("OK")) {
                    error = new MIError(3008, matrix.status + ": " + matrix.errorMessage);
                } else {
                    List<DistanceMatrixResponse.Row> rows = matrix.rows;

                    if(rows != null && rows.size() > 0) {
                        int                 numElements     = 0;
                        int                 numGoodElements = 0;
                        StringBuilder       bld             = null;

                        for(DistanceMatrixResponse.Row row : rows) {
                            List<DistanceMatrixResponse.DistanceMatrixElement> elements = row.getElements();

                            if(elements != null) {
                                for(DistanceMatrixResponse.DistanceMatrixElement el : elements) {
                                    ++numElements;

                                    if(el.getStatus().equalsIgnoreCase("OK")) {
                                        ++numGoodElements;
                                    }
                                    else {
                                        // Each failed element adds the top-level status and
                                        // errorMessage, so three failed elements give three
                                        // identical lines.
                                        if(bld == null) bld = new StringBuilder();
                                        bld.append(matrix.status);
                                        bld.append(": ");
                                        bld.append(matrix.errorMessage);
                                        bld.append('\n');
                                    }
                                }
                            }
                        }

                        // One OK element among many is enough to clear the error; the failed lines
                        // are then dropped.
                        if(numElements <= 0 || numGoodElements <= 0) {
                            if(bld != null) {
                                error = new MIError(3008, bld.toString());
                            }
                            else {
                                error = new MIError(3008);
                            }
                        }
                    }
                }
            }
        }

        if(matrixResultListener != null) {
            matrixResultListener.onOnDirectionMatrixResult(error != null
                                                         ? null
                                                         : matrix,
                                                       error);
        }
    }

    /**
     * Sets isQuadaRix on every leg of the route.
     */
    private static void markLegsSource(Route route, boolean isQuadaRixSource) {
        List<RouteLeg> legs = route.getLegs();
        for (RouteLeg leg : legs) {
            leg.isQuadaRix = isQuadaRixSource;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
