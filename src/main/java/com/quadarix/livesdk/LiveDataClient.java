/*
 * Fetches live data from the live data server over OkHttp and turns the JSON replies into models
 * with Gson. requestActiveLiveData sends a GET for a data set and hands the reply to
 * ActiveLiveDataCallback, which calls back into parseModelOf; requestState POSTs a JSON body of
 * topics and maps the reply to a list of updates or an MIError. Both requests run asynchronously
 * through the Firebase performance wrapper, so listeners are called later on an OkHttp worker
 * thread rather than the caller's thread. Both read the auth token from QuadaRix and take the
 * server base from the quadarix.server system property when it is set.
 */
package com.quadarix.livesdk;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.mapssdk.JSONUtil;
import com.quadarix.mapssdk.BuildConfig;
import com.quadarix.mapssdk.QuadaRix;
import com.quadarix.mapssdk.dbglog;
import com.quadarix.mapssdk.errors.MIError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class LiveDataClient {

    private static final String TAG = "a";

    public LiveDataClient() {
    }

    /**
     * Static bridges let callbacks outside this instance, such as ActiveLiveDataCallback, reach
     * the private parsers.
     */
    public static ActiveLiveDataModel parseModelOf(LiveDataClient client, String json) {
        return client.parseModel(json);
    }

    public static List<LiveUpdate> parseUpdatesOf(LiveDataClient client, String json) {
        return client.parseUpdates(json);
    }

    /**
     * Returns null when the JSON is empty or Gson rejects it; the parse error is logged only in
     * developer mode, so callers must treat null as failure.
     */
    private ActiveLiveDataModel parseModel(String json) {
        ActiveLiveDataModel activeLiveDataModel = null;
        if (!JSONUtil.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                activeLiveDataModel = gson.fromJson(json, new TypeToken<ActiveLiveDataModel>() {
                }.getType());
            } catch (JsonIOException | JsonSyntaxException ex) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(TAG, ex.getMessage());
                }
            }
        }
        return activeLiveDataModel;
    }

    private List<LiveUpdate> parseUpdates(String json) {
        List<LiveUpdate> liveUpdates = null;
        if (!JSONUtil.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                // A valid empty array "[]" yields an empty list, not null, so requestState
                // delivers it as a successful result.
                liveUpdates = gson.fromJson(json, new TypeToken<ArrayList<LiveUpdate>>() {
                }.getType());
            } catch (JsonIOException | JsonSyntaxException ex) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(TAG, ex.getMessage());
                }
            }
        }
        return liveUpdates;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Asks the server which live data domain types are active for the data set.
     */
    public final void requestActiveLiveData(final String dataSetId, final OnActiveLiveDataResultListener listener) {
        // The base URL comes from the quadarix.server system property when set, else
        // BuildConfig.liveDataApi; the data set id is appended to the query as given.
        Request.Builder requestBuilder = new Request.Builder()
                .url(System.getProperty("quadarix.server", BuildConfig.liveDataApi) + "/api/activelivedata?datasetId=" + dataSetId)
                .get();
        // The Authorization header is added only for a non-null, non-empty token, so an anonymous
        // request carries no such header.
        if (QuadaRix.getAuthToken() != null && !QuadaRix.getAuthToken().isEmpty()) {
            requestBuilder.addHeader("Authorization", "Bearer " + QuadaRix.getAuthToken());
        }
        // A fresh OkHttpClient is built on every call; nothing is shared between requests.
        OkHttpClient client = new OkHttpClient.Builder().build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new ActiveLiveDataCallback(this, listener));
    }

    /**
     * Request the server for a live state for the supplied topics.
     *
     * @param topics          the topics to request live data for
     * @param ifModifiedSince the if modified since tag, can be null
     * @param listener        a listener to deliver the result to
     */
    public final void requestState(final List<String> topics, final String ifModifiedSince, final LiveStateResultListener listener) {

        // The body is JSON such as {"ifModifiedSince":"t1","topics":["a","b"]}.
        RequestBody requestBody = RequestBody.create(buildRequestBody(topics, ifModifiedSince), MediaType.parse("application/json"));

        Request.Builder requestBuilder = new Request.Builder()
                .url(System.getProperty("quadarix.server", "https://liveapi.sdk-vendor.example") + "/api/state")
                .post(requestBody);

        if (QuadaRix.getAuthToken() != null && !QuadaRix.getAuthToken().isEmpty()) {
            requestBuilder.addHeader("Authorization", "Bearer " + QuadaRix.getAuthToken());
        }

        final Request request = requestBuilder.build();

        OkHttpClient client = new OkHttpClient.Builder().build();

        Call callback = client.newCall(request);

        FirebasePerfOkHttpClient.enqueue(callback, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogI(TAG, "Call failed - " + call.toString());
                }

                // Network-level failures, which have no HTTP status, reach the listener as error
                // 6005.
                listener.onDataReturned(null, new MIError(6005));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    List<LiveUpdate> updates = parseUpdatesOf(LiveDataClient.this, response.body().string());
                    // A null list means the body was empty or not parseable, which is reported the
                    // same way as a failed call.
                    if (updates != null) {
                        listener.onDataReturned(updates, null);
                    } else {
                        listener.onDataReturned(null, new MIError(6005));
                    }
                } else {
                    if (dbglog.isDeveloperMode()) {
                        dbglog.Log(TAG, "HTTP Error: " + response.code() + "url: " + request.url());
                    }

                    MIError error = null;
                    // Statuses not listed here, such as 500, are delivered as error 6005.
                    switch (response.code()) {
                        case 403:
                            error = new MIError(100, response.code());
                            break;
                        case 401:
                            // A 401 gives 110 when no token was sent and 111 when a token was sent
                            // but refused, so callers can tell missing credentials from rejected
                            // ones.
                            if (request.header("Authorization") == null) {
                                error = new MIError(110, response.message());
                            } else {
                                error = new MIError(111, response.message());
                            }
                            break;
                        case 400:
                            error = new MIError(20, "Topics sent to server was invalid");
                            break;
                        // isSuccessful covers only 2xx statuses, so a 304 lands in this branch and
                        // is reported as error 6004 rather than as data.
                        case 304:
                            error = new MIError(6004, "Live data not modified");
                            break;
                        default:
                            error = new MIError(6005);
                            break;
                    }

                    if (error != null) {
                        listener.onDataReturned(null, error);
                    }
                }

                // Closing here releases the connection on the error path; on success string() has
                // already closed the body.
                response.close();
            }
        });
    }

    /**
     * Serialises the request body; ifModifiedSince is omitted when null, and topics must be
     * non-null, an empty list giving "topics":[].
     */
    private static String buildRequestBody(final List<String> topics, final String ifModifiedSince) {
        JsonObject jsonBody = new JsonObject();

        if (ifModifiedSince != null) {
            jsonBody.addProperty("ifModifiedSince", ifModifiedSince);
        }

        JsonArray jsonTopics = new JsonArray();
        for (String topic : topics) {
            jsonTopics.add(topic);
        }

        jsonBody.add("topics", jsonTopics);

        return new Gson().toJson(jsonBody);
    }
}
