package com.solravex.tesalocklibrary;

import android.util.Base64;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads a site's cross script (its plan); one download runs at a time.
 */
class PlanTask extends ApiTask {
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    public PlanCallback callback;

    PlanTask(String link) {
        super("plan/" + link, WsClient.HttpMethod.GET);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        loading.set(true);
        try {
            return request();
        } finally {
            loading.set(false);
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        JSONObject response = (JSONObject) object;
        if (callback == null) {
            return;
        }
        if (isSuccess(response)) {
            callback.onPlanReceived(Base64.decode(response.optString("plan"), Base64.DEFAULT));
        } else {
            callback.onError();
        }
    }

    interface PlanCallback {
        void onPlanReceived(byte[] plan);

        void onError();
    }
}
