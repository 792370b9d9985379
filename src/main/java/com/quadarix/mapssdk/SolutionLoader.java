/*
 * Fetches the solution document through DataLoader, configured with a "_solutions" cache suffix,
 * its own error codes and the solutions URL. Both the JSON-text and stream paths parse into a
 * Solution with Gson and stamp it with the current API key.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

final class SolutionLoader extends DataLoader {

    public SolutionLoader() {
        useCurrentLanguage = false;
        cacheSuffix = "_solutions";

        errorCode = 1001;
        offlineErrorCode = 1002;
        url = SyncUrls.solutionsUrl(null);
    }

    @Override
    public final void load(OnMPDataReadyListener listener) {
        load(url, listener);
    }

    @Override
    public final Object parseJson(final String json) throws IOException, JsonIOException, JsonSyntaxException {
        Type com_quadarix_mapssdk_Solution = new TypeToken<Solution>() {
        }.getType();
        Solution solution = new Gson().fromJson(json, com_quadarix_mapssdk_Solution);
        // The id is always replaced by the API key rather than taken from the JSON. Gson returns
        // null for empty input, in which case this assignment throws NullPointerException.
        solution.mId = QuadaRix.getAPIKey();
        return solution;
    }

    @Override
    public final Object parseStream(InputStream stream) throws IOException, JsonIOException, JsonSyntaxException {
        Type com_quadarix_mapssdk_Solution = new TypeToken<Solution>() {
        }.getType();
        // InputStreamReader without a charset decodes with the platform default.
        Solution solution = new Gson().fromJson(new InputStreamReader(stream), com_quadarix_mapssdk_Solution);
        solution.mId = QuadaRix.getAPIKey();
        return solution;
    }
}
