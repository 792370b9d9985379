package com.solravex.tesalocklibrary;

import org.json.JSONObject;

/**
 * A call that is made again, up to retries more times, while it fails.
 */
class WsRequestTask extends ApiTask {
    public final int retries;

    WsRequestTask(String path, WsClient.HttpMethod method, int retries) {
        super(path, method);
        this.retries = retries;
    }

    @Override
    public JSONObject request(JSONObject... requestObjects) {
        JSONObject response = super.request(requestObjects);
        for (int n = 0; n < retries && !isSuccess(response); n++) {
            response = super.request(requestObjects);
        }
        return response;
    }
}
