/*
 * Records failed routes in insertion order; removeFailed drops one under the instance lock and
 * does nothing if it is absent.
 */
package com.telmerex.mobile.sdk.http;

import okhttp3.Route;

import java.util.LinkedHashSet;

public final class RouteDatabase {
    public final LinkedHashSet failedRoutes = new LinkedHashSet<>();

    public final synchronized void removeFailed(Route failedRoute) {
        failedRoutes.remove(failedRoute);
    }
}
