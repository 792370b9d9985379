package com.quadarix.mapssdk;

import java.util.List;

/**
 * Finds routes, distance matrices and graph containment for the routing provider.
 */
public interface RoutingProviderInternal {
    void query(Point origin, Point destination, String graphId);

    void queryMultipleDestinations(Point origin, List<Point> destinations);

    void getMatrix(String travelMode, List<Point> origins, List<Point> destinations, String sessionToken);

    void getMatrixExternal(List<Point> origins, List<Point> destinations);

    void contains(List<Point> points);

    void setOnRouteResultListener(OnRouteResultListener listener);

    void setOnDirectionMatrixResultListener(OnDirectionMatrixResultListener listener);

    void setOnContainsResultListener(OnDirectionContainsResultListener listener);

    String getTravelMode();

    void setTravelMode(String mode);

    void setDateTime(int dateTime, boolean isArrival);

    void setUserRoles(List<UserRole> userRoles);

    void addRouteRestriction(String restriction);

    void clearRouteRestrictions();
}
