/*
 * Holds the RouteGraph array read from the JSON key "graphs" and looks up a graph by its graphId.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

class GraphCollection implements MPModelBase
{

    @SerializedName( "graphs" )
    RouteGraph[] graphs;

    public GraphCollection( RouteGraph[] graphList )
    {
        graphs = graphList;
    }

    public final RouteGraph findGraphByName( String name )
    {
        for ( RouteGraph g : graphs )
        {
            if ( g.graphId.equalsIgnoreCase( name ) )
            {
                return g;
            }
        }
        // Only reached when no graphId matches, ignoring case; otherwise the first match is
        // returned.
        return null;
    }
}
