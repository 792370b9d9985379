/*
 * API task that ignores the caller's request objects, builds its own one-body JSON request and
 * returns whatever the inherited client replies.
 */
package com.solravex.tesalocklibrary;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdTask
extends ApiTask {

    @Override
    public final JSONObject request(JSONObject... requestObjects) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", null);
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        JSONObject[] bodies = new JSONObject[]{body};
        return this.client.request(bodies);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The runtime array must be a JSONObject[], or this cast throws ClassCastException.
        return this.request((JSONObject[])params);
    }
}
