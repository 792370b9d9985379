/*
 * User confirmation task that, after its parent's post-execute step, logs the raw JSON reply when
 * there is one and tells an optional listener whether the web service reported success.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

class EmailVerificationTask
extends UserConfirmTask {
    public final TESALockLib.OnWebserviceResponseReceivedListener listener;

    public EmailVerificationTask(Context context, String user, String code, String token, LIBRARY_MODE libraryMode, TESALockLib.OnWebserviceResponseReceivedListener listener) {
        super(context, user, code, token, libraryMode);
        this.listener = listener;
    }

    @Override
    public final void onPostExecute(Object object) {
        JSONObject response = (JSONObject)object;
        super.onPostExecute(response);
        if (response != null) {
            Log.e("ACME Response >>>>", response.toString());
        }
        TESALockLib.OnWebserviceResponseReceivedListener listener = this.listener;
        if (listener != null) {
            // isSuccess is given the reply even when it is null, so a missing reply is judged
            // there and not here.
            listener.onWebserviceResponseReceived(ApiTask.isSuccess(response));
        }
    }
}
