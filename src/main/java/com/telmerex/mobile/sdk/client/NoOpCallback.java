/*
 * Callback that ignores every response, success or error, so a request can be sent without
 * anything handling its outcome.
 */
package com.telmerex.mobile.sdk.client;

import com.telmerex.mobile.sdk.json.JsonCallback;
import com.telmerex.mobile.sdk.network.RequestResult;

import org.json.JSONObject;

class NoOpCallback implements JsonCallback {

    @Override
    public final void onResult(RequestResult<JSONObject> result) {
        // nop
    }

    public NoOpCallback() {
    }
}
