/*
 * Holds route layers and selects those whose room id list contains any of the given room ids,
 * wrapping each selected layer in a RouteLayerSnapshot.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;

final class RouteLayerCollection
{
    private final RouteLayer[] layers;

    public RouteLayerCollection()
    {
        this.layers = new RouteLayer[0];
    }

    public RouteLayerCollection(RouteLayer[] layers)
    {
        this.layers = layers;
    }

    public final List<RouteLayerSnapshot> filterLayers(List<String> roomIds)
    {
        ArrayList<RouteLayerSnapshot> relevantRouteLayers = new ArrayList<>();
        // A layer is added once for each requested id it contains, so several matching ids give
        // repeated snapshots; an empty id list gives an empty result.
        for ( RouteLayer layer : this.layers)
        {
            for ( String roomId : roomIds )
            {
                if ( layer.roomIdList.contains(roomId) )
                {
                        relevantRouteLayers.add(new RouteLayerSnapshot(layer));
                }
            }
        }
        return relevantRouteLayers;
    }
}
