package com.solravex.tesalocklibrary;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms the user with the code sent to them; on success the client and device keys the service
 * answers with are stored, which logs the library in.
 */
class UserConfirmTask extends ApiTask {
    public final Context context;
    public final JSONObject body = new JSONObject();

    UserConfirmTask(Context context, String user, String code, String token, LIBRARY_MODE libraryMode) {
        super("user/confirm", WsClient.HttpMethod.POST);
        this.context = context.getApplicationContext();
        try {
            body.put("user", user);
            body.put("code", code);
            body.put("token", token);
            body.put("mode", libraryMode.name());
            body.put("clientId", LockPreferences.getStoredLockKey(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return request(body);
    }

    @Override
    protected void onPostExecute(Object object) {
        JSONObject response = (JSONObject) object;
        if (isSuccess(response)) {
            context.getSharedPreferences("2GABVxgMbq8UQvvS", Context.MODE_PRIVATE).edit()
                    .putString("ALn5a4aBcFJtpsNH", response.optString("clientId"))
                    .putString("S4ZcuyI3w7wnub14t", response.optString("deviceKey"))
                    .commit();
        }
    }
}
