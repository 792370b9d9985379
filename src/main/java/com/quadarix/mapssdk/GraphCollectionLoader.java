/*
 * Loads the route graph collection. JSON arrives as a string or a stream, Gson reads it into a
 * RouteGraph array, and the array is wrapped in a GraphCollection. load wraps the caller's
 * listener. After each successful load, every graph's edge data is rewritten so that each
 * multi-node edge becomes a chain of two-node edges. Each of those edges keeps the edge's cost
 * values, with any negative value set to 0. The intermediate list form stays in graphIndex until
 * the next load.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Concrete implementation for the GraphCollectionLoader.
 */
final class GraphCollectionLoader extends DataLoader {

    /**
     * Per graph, a list of entries built from the graph's edge data:
     *
     * entry[0] // two consecutive values of edge[0]
     * entry[1] // the values of edge[1], negative values replaced by 0
     */
    private List<List<List<List<Integer>>>> graphIndex;

    public GraphCollectionLoader() {
        // Unlike the app config, the graph data is not tied to the current language.
        useCurrentLanguage = false;
        cacheSuffix = "_graph";

        errorCode = 1022;
        offlineErrorCode = 1023;

        url = SyncUrls.graphUrl(null, null);
        graphIndex = new ArrayList<>();
    }

    @Override
    public final void load(OnMPDataReadyListener listener)
    {
        load(url, (data, error) -> {
            if(data != null) {
                // Cleared first, so graphIndex.get(d) below lines up with graphs[d].
                graphIndex.clear(); // Make sure to eliminate old graph data indices.

                final RouteGraph[] graphs = ((GraphCollection) data).graphs;
                if (graphs != null && graphs.length != 0) {
                    for (RouteGraph graph : graphs) {
                        List<List<List<Integer>>> index = new ArrayList<>();

                        for (int[][] edge : graph.edgeData) {
                            final int[] sub = edge[0];
                            final int[] cost = edge[1];
                            // An edge whose node list has fewer than two entries gives len ≤ 0 and
                            // adds no entries.
                            int len = sub.length - 1;

                            for (int i = 0; i < len; ++i) {
                                List<List<Integer>> entry = new ArrayList<>();
                                // For nodes {5,7,9} with costs {3,-1}, two entries are built:
                                // [[5,7],[3,0]] and [[7,9],[3,0]].
                                entry.add(Arrays.asList(sub[i], sub[i + 1]));

                                List<Integer> costList = new ArrayList<>(cost.length);
                                for (int v : cost) {
                                    if(v < 0) {
                                        v = 0;
                                    }
                                    costList.add(v);
                                }

                                entry.add(costList);
                                index.add(entry);
                            }
                        }

                        graphIndex.add(index);
                    }

                    final int len = graphs.length;
                    for (int d = 0; d < len; ++d) {

                        // Preallocate the new array
                        int[][][] matrix = new int[graphIndex.get(d).size()][2][];
                        List<List<List<Integer>>> lst = graphIndex.get(d);

                        for (int i = 0, len2 = matrix.length; i < len2; ++i) {
                            List<Integer> l1 = lst.get(i).get(0);
                            List<Integer> l2 = lst.get(i).get(1);

                            matrix[i][0] = new int[l1.size()];
                            matrix[i][1] = new int[l2.size()];

                            int o = 0;
                            for (int var : l1) {
                                matrix[i][0][o++] = var;
                            }

                            o = 0;

                            for (int var : l2) {
                                matrix[i][1][o++] = var;
                            }
                        }

                        // The original edge data is replaced, so code reading edgeData later sees
                        // only two-node edges.
                        graphs[d].edgeData = matrix;
                    }
                }
            }

            // Called whether or not data arrived; on failure the error from the inner load is
            // passed on unchanged.
            listener.onMPDataReady(data, error);
        });
    }

    @Override
    public final Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gSon = new Gson();
        final Type t = new GraphArrayTypeToken(this).getType();

        GraphCollection gc;
        RouteGraph[] graaffer = gSon.fromJson(json, t);

        // A null Gson result, such as from an empty string, yields null rather than an empty
        // collection.
        if (graaffer != null) {
            gc = new GraphCollection(graaffer);
        } else {
            gc = null;
        }

        return gc;
    }

    @Override
    public final Object parseStream(InputStream in) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();

        final Type t = new GraphArrayTypeToken(this).getType();

        InputStreamReader r = new InputStreamReader(in);
        GraphCollection gc;
        RouteGraph[] graaffer = gson.fromJson(r, t);

        if (graaffer != null) {
            gc = new GraphCollection(graaffer);
        } else {
            gc = null;
        }

        return gc;
    }
}
