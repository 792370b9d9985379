package com.quadarix.mapssdk;

import java.util.List;

/**
 * Finds routes between points.
 */
public interface RoutingProvider {
    void query(Point origin, Point destination);

    void queryMultipleDestinations(Point origin, List<Point> destinations);

    void setOnRouteResultListener(OnRouteResultListener listener);

    void setTravelMode(String mode);

    void setLanguage(String languageCode);

    void setDateTime(int dateTime, boolean isArrivalTime);

    void setUserRoles(List<UserRole> userRoles);

    void addRouteRestriction(String restriction);

    void clearRouteRestrictions();
}
