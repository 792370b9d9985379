/*
 * DELETE request to the notification endpoint for the stored lock key, whose reply may hold a list
 * of notifications. Each notification's Payload string is handed in order to the library's payload
 * processing. An optional listener is then told the refresh ended or, on the first failure, given
 * the error message.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

class RefreshCardsTask
extends WsRequestTask {
    public final Context appContext;
    public final TESALockLib.onRefreshCardsRemotely listener;

    public RefreshCardsTask(Context context, Context appContext, TESALockLib.onRefreshCardsRemotely listener) {
        super("notification/" + LockPreferences.getStoredLockKey(context), WsClient.HttpMethod.DELETE, 0);
        this.appContext = appContext;
        this.listener = listener;
    }

    @Override
    public final void onPostExecute(Object object) {
        JSONObject response = (JSONObject)object;
        // A reply without the expected array still counts as a finished refresh.
        if (response.has("")) {
            try {
                JSONArray notifications = response.getJSONArray("");
                int n = 0;
                while (n < notifications.length()) {
                    JSONObject notification = notifications.getJSONObject(n);
                    TESALockLib.processPayload(this.appContext, notification.getString("Payload"));
                    ++n;
                }
                if (this.listener != null) {
                    this.listener.onRefresh();
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
                if (this.listener != null) {
                    this.listener.onError(exception.getMessage());
                }
            }
        } else if (this.listener != null) {
            this.listener.onRefresh();
        }
    }
}
