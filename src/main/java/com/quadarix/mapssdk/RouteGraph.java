package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds all the information necessary to map out and traverse a single routing graph.
 *
 */
final class RouteGraph {

    static final String TAG = "z";

    static int graphCounter;

    @SerializedName( "graphId" )        String               graphId;
    /**
     * Each node row is [latitude*1e7, longitude*1e7, z, then the nodeMapping columns]. That is why
     * node column indexes are offset by 3.
     */
    @SerializedName( "nodeData" )       int[][]              nodeData;
    /**
     * edgeData[edgeId][1] holds the edge's values in edgeMapping column order.
     */
    @SerializedName( "edgeData" )       int[][][]            edgeData;
    @SerializedName( "edgeMapping" )    ColumnMapping        edgeMapping;            /**< Header data column names and respective value names (in integer) associated with each Edge. */
    @SerializedName( "nodeMapping" )    ColumnMapping        nodeMapping;            /**< Header data column names and respective value names (in integer) associated with each Node. */
    @SerializedName( "graphArea" )      private PolygonGeometry graphArea;
    /**
     * Comma-separated node IDs and inclusive ranges. For example, "1,4-6" gives {1,4,5,6}.
     */
    @SerializedName( "immutableNodes" ) String               immutableNodes;
    @SerializedName( "nodeAccess" )     AccessEntry[]        nodeAccess;
    @SerializedName( "edgeAccess" )     AccessEntry[]        edgeAccess;
    @SerializedName( "nodeLabels" )     private NodeLabel[] nodeLabels;

    private boolean immutableParsed;
    private BitSet  immutableSet;

    /*
     * Indices of standard help columns.
     */
    private int flagsIndex     = -1;
    /**
     * Starts at -1 until a resolve call has run.
     */
    private int waitTimeEdgeIndex = -1;
    private int waitTimeNodeIndex = -1;
    private int distanceIndex  = -1;
    private int contextIndex    =-1;

    private int highwayIndex   = -1;

    private int floornameIndex = -1;

    private int boundaryIndex = -1;

    private int barrierIndex = -1;

    Map<Integer, List<String>> nodeAccessMap;
    Map<Integer, List<String>> edgeAccessMap;

    public RouteGraph() {}

    private int getBoundaryColumn() {
        if ( boundaryIndex < 0 ) {
            resolveNodeColumns();
        }
        return boundaryIndex;
    }

    /**
     * Indexes are positions in nodeMapping.names. A name that is missing leaves its index
     * unchanged.
     */
    private void resolveNodeColumns() {
        int idx=0;
        for( String name : nodeMapping.names ) {
            switch ( name ) {
                case "waittime" :
                    waitTimeNodeIndex = idx;
                    break;
                case "boundary" :
                    boundaryIndex = idx;
                    break;
                case "floorname" :
                    floornameIndex = idx;
                    break;
                case "barrier" :
                    barrierIndex = idx;
                    break;
                default:
                    break;
            }
            ++idx;
        }
    }

    /**
     * Returns the coordinate of the specified node.
     *
     * @param nodeId ID of the Node for which to return the corresponding coordinate.
     * @return RouteCoordinate for specified nodeId.
     */
    public final RouteCoordinate getCoordinate(int nodeId ) {
        int[] data = this.nodeData[nodeId];
        // Coordinates are stored as integers scaled by 1e7. For example, 556761234 becomes
        // 55.6761234.
        return new RouteCoordinate( data[0]*1e-7, data[1]*1e-7, data[2] );
    }

    /**
     * Returns the distance of the specified edge.
     *
     * @param edgeId ID of the Edge for which to return the corresponding distance.
     * @return Distance of an edge
     */
    public final float getDistance( int edgeId )  {
        int[] edgeFlags = this.edgeData[edgeId][1];
        if ( distanceIndex < 0 ) {
            resolveEdgeColumns();
        }
        // Distances are stored as integer thousandths. For example, 12345 becomes 12.345.
        return edgeFlags[distanceIndex]*0.001f;
    }

    /**
     * Returns the WaitTime of the specified edge.
     *
     * @param edgeId ID of the Edge for which to return the corresponding wait time.
     * @return Wait time of an edge
     */
    public final int getEdgeWaitTime(int edgeId )  {
        int[] edgeFlags = this.edgeData[edgeId][1];
        if ( waitTimeEdgeIndex < 0 ) {
            resolveEdgeColumns();
        }
        return edgeFlags[waitTimeEdgeIndex];
    }

    /**
     * Returns the boundary code of the specified node.
     *
     * @param nodeId ID of the Node for which to return the corresponding boundary code.
     * @return Boundary code of a node
     */
    public final int getNodeBoundaryCode( int nodeId )  {
        int[] nodeFlags = this.nodeData[nodeId];
        // Plus 3 skips latitude, longitude and z.
        return nodeFlags[3 + getBoundaryColumn()];
    }

    @Override
    public final void finalize() throws Throwable
    {
        super.finalize();
    }
    /**
     * Returns the WaitTime of the specified node.
     *
     * @param nodeId ID of the Node for which to return the corresponding wait time.
     * @return Wait time of a node
     */
    public final int getNodeWaitTime( int nodeId )   {
        int[] nodeFlags = this.nodeData[nodeId];

        if ( waitTimeNodeIndex < 0 ) {
            resolveNodeColumns();
        }
        int waitTime = nodeFlags[ waitTimeNodeIndex + 3 ];
        return waitTime;
    }

    /**
     * Returns a list of access tags of the specified node.
     *
     * @param nodeId ID of the Node for which to return the corresponding access tags.
     * @return List of access tags for specified nodeId or null if there are none.
     */
    public final List<String> getNodeAccessTags( int nodeId ) {
        if ( nodeAccess == null ) {
            return null;
        }

        // If list hasn't been constructed, do so
        if ( nodeAccessMap == null ) {
            // Built once and cached. If the array is empty, the map stays null and every call
            // returns null.
            nodeAccessMap = buildAccessMap( nodeAccess );
        }

        // Early exit if hashmap hasn't been constructed successfully from list
        if ( nodeAccessMap == null ) {
            return null;
        }

        return nodeAccessMap.get( nodeId );
    }

    /**
     * Returns a list of access tags of the specified edge.
     *
     * @param edgeId ID of the Edge for which to return the corresponding access tags.
     * @return List of access tags for specified edgeId or null if there are none.
     */
    public final List<String> getEdgeAccessTags( int edgeId ) {
        if ( edgeAccess == null ) {
            return null;
        }

        // If list hasn't been constructed, do so
        if ( edgeAccessMap == null ) {
            edgeAccessMap = buildAccessMap( edgeAccess );
        }

        // Early exit if hashmap hasn't been constructed successfully from list
        if ( edgeAccessMap == null ) {
            return null;
        }

        return edgeAccessMap.get( edgeId );
    }

    public final HashMap<String, String> getNodeLabels( int nodeId ) {
        if ( nodeLabels == null ) {
            return null;
        }

        // Linear search; the first entry with a matching nodeId wins.
        for ( NodeLabel nodeLabel : nodeLabels ) {
            if ( nodeLabel.nodeId == nodeId ) {
                return nodeLabel.labels;
            }
        }
        return null;
    }

    /**
     * Checks the specified node against the set of nodes tagged as _immutable_.
     *
     * @param nodeId ID of the Node to check.
     * @return True if mutable, false if either immutable or no immutable set is available
     */
    public final boolean isImmutable( int nodeId ) {
        if ( immutableSet == null ) {
            if ( immutableNodes != null ) {
                // immutableParsed stops a failed parse, which returns null, from being retried on
                // every call.
                if ( !immutableParsed ) {
                    immutableSet = parseRange( this.immutableNodes );
                    immutableParsed = true;
                }
            }
        }
        // Returns true when nodeId is NOT in the set. Returns false when it is listed, or when
        // there is no set.
        return ( immutableSet != null ) ? !immutableSet.get( nodeId ) : false;
    }

    private int getHighwayColumn() {
        if ( highwayIndex < 0 ) {
            resolveEdgeColumns();
        }
        return highwayIndex;
    }
    public final int getContextColumn() {
        if ( contextIndex < 0 ) {
            resolveEdgeColumns();
        }
        return contextIndex;
    }
    /**
     * Fetch the highway type for a give edge.
     *
     * @param edgeId edgeId to check
     * @return highway value
     */
    public final String getEdgeHighwayType( int edgeId ) {
        // The edge stores an index into that column's value names, and this converts it to the
        // name.
        return edgeMapping.values[getHighwayColumn()][edgeData[edgeId][1][getHighwayColumn()]];
    }


    /**
     * Caches the indices of the standard edge columns.
     */
    private void resolveEdgeColumns() {
        int idx=0;
        for( String name : edgeMapping.names ) {
            switch ( name ) {
                case "flags" :
                    flagsIndex = idx;
                    break;
                case "distance" :
                    distanceIndex = idx;
                    break;
                case "waittime" :
                    waitTimeEdgeIndex = idx;
                    break;
                case "highway"  :
                    highwayIndex = idx;
                    break;
                case "context"  :
                    contextIndex = idx;
                    break;
                default:
                    break;
            }
            ++idx;
        }
    }

    /**
     * Returns true if the specified point is located within area.
     *
     * @param coord Coordinate object to check containment of.
     * @return True if 'coord' is within the 'area' boundaries, false otherwise
     */
    public final boolean isInsideArea( Point coord ) {
        // A missing or empty polygon counts as outside.
        return graphArea != null && graphArea.coordinates.length > 0 && graphArea.isInside( coord );
    }

    public final int getBarrierColumn() {
        if ( barrierIndex < 0 ) {
            resolveNodeColumns();
        }
        return barrierIndex;
    }

    /**
     * Constructs a hashmap from a list of AccessEntry objects.
     *
     * @param accessEntries List of AccessEntry objects to (re)construct hashmap from.
     * @return HashMap of AccessEntry objects
     */
    private static Map<Integer, List<String>> buildAccessMap( AccessEntry[] accessEntries ) {
        // Null or empty input gives null. Entries are keyed by nodeId for both nodes and edges.
        // For duplicate IDs, the later entry wins.
        if ( accessEntries != null && accessEntries.length > 0 ) {
            Map<Integer, List<String>> hashMap = new HashMap<>( accessEntries.length );
            for ( AccessEntry entry: accessEntries ) {
                hashMap.put(entry.nodeId, entry.tags );
            }
            return hashMap;
        }
        return null;
    }

    /**
     * Returns true if edge denoted by 'edgeId' is accessible for given access tags.
     * @param edgeId Edge to match tags for
     * @param tags List of tags
     * @return True if given tags gives access to the edge
     */
    public final boolean isEdgeAccessible( int edgeId, List<String> tags ) {
        return checkAccess( edgeAccess, edgeAccessMap, edgeId, tags );
    }

    public final String getNodeBoundaryName( int nodeId ) {
        String[] boundaryNames = nodeMapping.values[getBoundaryColumn()];
        if ( boundaryNames.length > 0 ) {
            // An empty name table yields "" without reading the node row.
            return boundaryNames[nodeData[nodeId][3 + getBoundaryColumn()]];
        }
        return "";
    }

    /**
     * Returns true if the node denoted by 'nodeId' is accessible for the given access tags.
     * When tags is null the node is assumed not to deny access.
     * @param nodeId Node to match tags for
     * @param tags List of tags
     * @return True if given tags gives access to the node
     */
    public final boolean isNodeAccessible( int nodeId, List<String> tags ) {
        return checkAccess( nodeAccess, nodeAccessMap, nodeId, tags );
    }

    /**
     * The entry's tags act as a deny list. Returns false when there is no list or the key is
     * absent. Otherwise returns true, unless one of the given tags is in the entry. For example,
     * entry ["a","b"] with tags ["c"] gives true, and with tags ["b"] gives false.
     */
    private static boolean checkAccess( AccessEntry[] accessList, Map<Integer, List<String>> accessMap, int key, List<String> tags ) {
        if ( accessList == null ) {
            return false;
        }

        // If list hasn't been constructed, do so
        if ( accessMap == null ) {
            accessMap = buildAccessMap( accessList );
        }

        // Early exit if hashmap hasn't been constructed successfully from list
        if ( accessMap == null ) {
            return false;
        }

        // If the key existed in the hashmap
        List<String> entry = accessMap.get(key);

        if ( entry != null ) {
            if ( tags == null ) {
                return true;
            }

            // Iterate over provided tags and given access list
            for ( String tag : tags ) {
                if ( entry.contains( tag ) ) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Parses tokens of the form "n" or "a-b", with a ≤ b and both inclusive. n counts the valid
     * tokens, and the first invalid token sets n to -1 and ends the loop.
     */
    private static BitSet parseRange( String rangeString ) {
        int n = 0;
        BitSet b = new BitSet();
        try {
            StringTokenizer tokenizer = new StringTokenizer( rangeString, ",");
            while (tokenizer.hasMoreTokens() && n >= 0)
            {
                int a = -1;
                int c = -1;
                String elem = tokenizer.nextToken();
                // "5-" splits to ["5"] because trailing empty strings are dropped, so the endsWith
                // check below is needed to reject it. "-5" yields an empty first part, and
                // parseInt throws on it.
                String[] range = elem.split( "-" );
                switch (range.length) {
                    case 1:
                        a = c = Integer.parseInt( range[0] );
                        break;
                    case 2:
                        a = Integer.parseInt( range[0] );
                        c = Integer.parseInt( range[1] );
                        break;
                    default:
                        n = -1; // signal error
                        break;
                }
                // a stays -1 after the default case, so three-part tokens such as "1-2-3" are
                // rejected here too.
                if ( a < 0 ||
                        a > c ||
                        elem.endsWith( "-" ) )
                {
                    n = -1;
                }
                else {
                    ++n;
                    for (int i = a; i <= c; ++i )
                    {
                        b.set( i );
                    }
                }
            }
        } catch ( Exception e ) {
            n = -1;
            dbglog.LogE( TAG, "Really, REALLY disappointed in your rangeString: " + rangeString );
        }

        // An empty string gives an empty set. A non-empty string with no tokens, such as ",,",
        // gives null, and so does any error.
        if ( ( n == 0 && rangeString.isEmpty() ) ||
                ( n > 0 && !rangeString.isEmpty() ) ) {
            return b;
        }
        return null;
    }

}
