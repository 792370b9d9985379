/*
 * Loads the location list through DataLoader and keeps a LocationCollection in the cache under the
 * current url. Both parse methods read a JSON array of Location with a Gson that has a custom
 * Geometry deserializer. They then update the collection already cached for that url in place, or
 * build a new one. putCache stores the result under the url, and reload switches url, clears the
 * cache and loads again for the last listener.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * For internal use only.
 */
final class LocationDataSetCache extends DataLoader
{
    private Gson gson = null;

    public LocationDataSetCache()
    {
        // Configures the base loader: language-aware, with its own cache suffix and the error
        // codes 1013 and 1015 it reports for failures and offline failures.
        useCurrentLanguage = true;
        cacheSuffix        = "_locations_";
        errorCode          = 1013;
        offlineErrorCode   = 1015;

        this.url = SyncUrls.locationsUrl(null, null);
        gson = new GsonBuilder()
                .registerTypeAdapter(Geometry.class, new GeometryDeserializer()).create();
    }

    private LocationCollection getCachedLocations()
    {
        return (LocationCollection) cache.get( url );
    }

    @Override
    public final Object getCachedData() { return getCachedLocations(); }

    @Override
    public final void load( OnMPDataReadyListener listener )
    {
        super.load(url, listener);
    }

    @Override
    public final void putCache(Object data)
    {
        // Note: parseJson() updates the cached LocationCollection in place when one exists.
        cache.put(url, (LocationCollection) data );
    }

    @Override
    public final Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException
    {
        Type typeToken = new TypeToken<ArrayList<Location>>(){}.getType();
        List<Location> locations = gson.fromJson(json, typeToken);
        LocationCollection cached = getCachedLocations();
        // When the JSON yields null, the previously cached collection is returned unchanged, and
        // that may itself be null.
        if(locations != null)
        {
            if(cached != null)
            {
                cached.update(locations);
            }
            else
            {
                cached = new LocationCollection(locations);
            }
        }
        return cached;
    }

    @Override
    public final Object parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException
    {
        Type typeToken = new TypeToken<ArrayList<Location>>(){}.getType();
        // Same flow as parseJson, but reading straight from the stream.
        List<Location> locations = gson.fromJson(new InputStreamReader(inputStream), typeToken);
        LocationCollection cached = getCachedLocations();
        if(locations != null)
        {
            if(cached != null)
            {
                cached.update(locations);
            }
            else
            {
                cached = new LocationCollection(locations);
            }
        }
        return cached;
    }

    /**
     * Loads the locations again from the url, for the listener of the last load.
     */
    public final void reload( String url )
    {
        setUrl( url );
        clearCache();
        load( this.listener );
    }

    public final void setUrl( String url )
    {
        // Only a different url triggers synchronizeDataSet with the current solution id; passing
        // the same url does nothing.
        if( !this.url.equals(url) )
        {
            this.url = url;
            MPDataSetCacheManager.getInstance().synchronizeDataSet( QuadaRix.getSolution().getId(), url );
        }
    }

}
