/*
 * Callback that passes each response through the shared error parser, then drops both the parsed
 * result and any sync error, so nothing reaches a listener.
 */
package com.telmerex.mobile.sdk.client;

import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.errors.SyncException;
import com.telmerex.mobile.sdk.json.JsonCallback;
import com.telmerex.mobile.sdk.network.RequestResult;
import com.telmerex.mobile.sdk.network.ResponseErrors;

import org.json.JSONObject;

class ResponseCallback implements JsonCallback {
    @Override
    public final void onResult(RequestResult<JSONObject> response) {
        new ErrorInfo();

        try {
            // A failed response surfaces here as a SyncException, which the catch below absorbs.
            ResponseErrors.parseResponse(response);
        }
        catch (SyncException e) {
        }
    }
}
