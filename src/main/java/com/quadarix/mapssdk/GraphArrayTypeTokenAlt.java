package com.quadarix.mapssdk;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassed so Gson can read RouteGraph[] as the runtime type argument.
 */
final class GraphArrayTypeTokenAlt extends TypeToken<RouteGraph []>{
    final GraphCollectionLoader outer;
    public GraphArrayTypeTokenAlt(GraphCollectionLoader outer) { this.outer = outer; }
}
