package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives a route.
 */
public interface OnRouteResultListener {
    void onRouteResult(Route route, MIError error);
}
