/*
 * Loads route layers through the DataLoader machinery and parses the JSON array, from a string or
 * from a stream, into a RouteLayerCollection using Gson.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

final class RouteLayerLoader extends DataLoader
{
    public RouteLayerLoader()
    {
        // The cache suffix and the two error codes set here are specific to route layers, and the
        // URL comes from SyncUrls.routeLayerUrl with both arguments null.
        useCurrentLanguage = false;
        cacheSuffix = "_routelayer";
        errorCode = 1040;
        offlineErrorCode = 1041;
        url = SyncUrls.routeLayerUrl(null,null);
    }

    @Override
    public final void load(OnMPDataReadyListener mphl)
    {
        // Always fetches the url fixed in the constructor.
        load(url, mphl);
    }

    @Override
    public final Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        Type type = new TypeToken<RouteLayer[]>() {}.getType();
        RouteLayer[] rs = gson.fromJson(json, type);

        // When Gson yields no array the result is null rather than an empty collection, so callers
        // must handle null.
        if ( rs != null) return new RouteLayerCollection(rs);

        return null;
    }

    @Override
    public final Object parseStream(InputStream in) throws IOException, JsonIOException, JsonSyntaxException
    {
        Gson gson = new Gson();
        Reader reader = new InputStreamReader(in);
        Type type = new TypeToken<RouteLayer[]>() {}.getType();
        RouteLayer[] rs = gson.fromJson(reader, type);

        // Same null rule as parseJson.
        if ( rs != null) return new RouteLayerCollection(rs);

        return null;
    }

}
