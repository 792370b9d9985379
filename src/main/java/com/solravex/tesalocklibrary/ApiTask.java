package com.solravex.tesalocklibrary;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * One call to the TESA web service, made off the main thread; the JSON answer reaches
 * onPostExecute.
 */
@SuppressWarnings({"rawtypes", "deprecation"})
abstract class ApiTask extends AsyncTask {
    public WsClient client;

    ApiTask() {
        this("device", WsClient.HttpMethod.POST);
    }

    ApiTask(String path, WsClient.HttpMethod method) {
        this.client = new WsClient(path, method);
    }

    /**
     * True for an answer that says it succeeded.
     */
    public static boolean isSuccess(JSONObject response) {
        return response != null && response.optBoolean("success", false);
    }

    public JSONObject request(JSONObject... requestObjects) {
        return this.client.request(requestObjects);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JSONObject body = params != null && params.length > 0 && params[0] instanceof JSONObject ? (JSONObject) params[0] : null;
        return body == null ? this.request() : this.request(body);
    }
}
