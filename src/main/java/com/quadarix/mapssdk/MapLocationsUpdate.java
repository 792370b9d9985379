/*
 * Carries a list of locations, a request id and the OnUpdateMapLocationsReady callback for that
 * request.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;

final class MapLocationsUpdate
{
    public List<MPLocation> locations;
    int requestId;
    OnUpdateMapLocationsReady readyCallback;

    public MapLocationsUpdate(List<MPLocation> locations, int requestId, OnUpdateMapLocationsReady readyCallback)
    {
        if ( locations == null )
        {
            this.locations = null;
        }
        else
        {
            // The list is copied, so later changes to the caller's list do not alter this update;
            // a null list stays null.
            this.locations = new ArrayList<>(locations);
        }

        this.requestId = requestId;
        this.readyCallback = readyCallback;
    }
}
