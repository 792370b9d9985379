/*
 * Loads the data set tied to the API key, building its url from that key, and stores it with the
 * base putCache under the current data key. Its error codes equal the base defaults.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class DataSetLoader extends DataLoader<DataSet> {

    public DataSetLoader() {
        cacheSuffix = "_dataset_";
        useCurrentLanguage = true;
        url = SyncUrls.datasetUrl(QuadaRix.getAPIKey());
        errorCode = 10;
        offlineErrorCode = 11;
    }

    @Override
    public final void load(OnMPDataReadyListener<DataSet> listener) {
        load(url, listener);
    }

    @Override
    public final DataSet parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<DataSet>() {}.getType();
        // The JSON is a single object mapped straight to DataSet with no wrapping. Empty input
        // gives null, which the base loader treats as no data.
        return gson.fromJson(json, type);
    }

    @Override
    public final DataSet parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<DataSet>() {
        }.getType();
        return gson.fromJson(new InputStreamReader(inputStream), type);
    }
}
