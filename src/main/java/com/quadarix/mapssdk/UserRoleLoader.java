/*
 * Sets up a DataLoader to fetch user roles from the app user roles URL, cached under its own
 * suffix and the current language. Both parse methods turn the JSON, from a stream or a string,
 * into an ArrayList of UserRole, and load passes this loader's URL on to the inherited load.
 */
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
 * Loader for user roles.
 * Internal use only.
 */
final class UserRoleLoader extends DataLoader
{

    public UserRoleLoader()
    {
        super();
        cacheSuffix = "_userroles_";
        useCurrentLanguage = true;
        errorCode = 1038;
        offlineErrorCode = 1039;

        url = SyncUrls.appUserRolesUrl(null, null);
    }

    @Override
    public final Object parseStream(InputStream stream)
            throws IOException, JsonIOException, JsonSyntaxException
    {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds UserRole
        // objects and not plain maps.
        return new Gson().fromJson(new InputStreamReader(stream), new TypeToken<ArrayList<UserRole>>()
        {
        }.getType());
    }

    @Override
    public final Object parseJson(String json)
            throws IOException, JsonIOException, JsonSyntaxException
    {
        return new Gson().fromJson(json, new TypeToken<ArrayList<UserRole>>()
        {
        }.getType());
    }

    @Override
    public final void load(OnMPDataReadyListener listener)
    {
        load(url, listener);
    }
}
