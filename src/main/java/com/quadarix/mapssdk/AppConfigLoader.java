/*
 * Loads the application configuration and turns its JSON, given as a string or a stream, into an
 * AppConfig through Gson and the AppConfigTypeToken type. The constructor fills the inherited
 * loader settings, and load(listener) hands the stored url to the inherited load(url, listener).
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * Concrete loader for application configurations.
 */
final class AppConfigLoader extends DataLoader {

    /**
     * Construct app config loader. The loader loads and caches the configuration in the context of
     * the currently active language.
     */
    public AppConfigLoader() {
        // The configuration is loaded and cached per current language, with its cache entries told
        // apart by this suffix.
        useCurrentLanguage = true;
        cacheSuffix = "_appconfig_";

        errorCode = 1003;
        offlineErrorCode = 1004;

        // The url is fixed once here, so every later load(listener) call requests the same
        // address.
        url = SyncUrls.appConfigUrl(null, null);
    }

    @Override
    public final void load(OnMPDataReadyListener listener)
    {
        load(url, listener);
    }

    @Override
    public final Object parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gSon = new Gson();
        final Type t = new AppConfigTypeToken(this).getType();


        // For a null or empty string Gson returns null, so callers can get null rather than an
        // AppConfig.
        AppConfig appConfig = gSon.fromJson(json, t);

        return appConfig;
    }

    @Override
    public final Object parseStream(InputStream in) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gSon = new Gson();

        InputStreamReader reader = new InputStreamReader(in);

        final Type t = new AppConfigTypeToken(this).getType();
        AppConfig ac = gSon.fromJson(reader, t);

        return ac;
    }
}
