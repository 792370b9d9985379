package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads the venues per data key.
 */
final class VenueDataLoader extends DataLoader<VenueCollection> {

    /**
     * Error codes 1007 and 1008 separate online and offline venue failures.
     */
    public VenueDataLoader() {
        url = SyncUrls.venuesUrl(null, null);
        useCurrentLanguage = true;
        cacheSuffix = "_venues_";
        errorCode = 1007;
        offlineErrorCode = 1008;
    }

    @Override
    public final void load(OnMPDataReadyListener<VenueCollection> listener) {
        load(url, listener);
    }

    @Override
    public final VenueCollection parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        ArrayList<Venue> venues = new Gson().fromJson(json, new TypeToken<ArrayList<Venue>>() {
        }.getType());
        return venues != null ? new VenueCollection(venues) : null;
    }

    @Override
    public final VenueCollection parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException {
        ArrayList<Venue> venues = new Gson().fromJson(new InputStreamReader(inputStream), new TypeToken<ArrayList<Venue>>() {
        }.getType());
        return venues != null ? new VenueCollection(venues) : null;
    }
}
