/*
 * Receives the asynchronous active live data reply, has the owning client parse a successful body
 * into a model, and gives the listener null for network failures and non-2xx statuses.
 */
package com.quadarix.livesdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ActiveLiveDataCallback implements Callback {
    final LiveDataClient client;
    final OnActiveLiveDataResultListener listener;

    public ActiveLiveDataCallback(LiveDataClient client, OnActiveLiveDataResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        listener.onDataReceived(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Reading the body with string() also closes it; an empty or malformed body still
            // reaches the listener as null.
            ActiveLiveDataModel model = LiveDataClient.parseModelOf(client, response.body().string());
            listener.onDataReceived(model);
        } else {
            response.close();
            listener.onDataReceived(null);
        }
    }
}
