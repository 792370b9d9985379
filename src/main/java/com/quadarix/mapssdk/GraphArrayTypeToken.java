/*
 * Gives Gson the generic RouteGraph array type; the loader passed in is only stored.
 */
package com.quadarix.mapssdk;

import com.google.gson.reflect.TypeToken;

final class GraphArrayTypeToken extends TypeToken<RouteGraph []> {
    final GraphCollectionLoader outer;
    public GraphArrayTypeToken(GraphCollectionLoader outer) { this.outer = outer; }
}
