package com.telmerex.mobile.sdk.client;

import com.telmerex.mobile.sdk.json.JsonCallback;
import com.telmerex.mobile.sdk.network.Result2;

import org.json.JSONObject;

/**
 * Discards the response; used where a request's result is not needed.
 */
class NoOpCallback implements JsonCallback {

    @Override
    public final void onResult(Result2<JSONObject> result) {
        // nop
    }

    public NoOpCallback() {
    }
}
