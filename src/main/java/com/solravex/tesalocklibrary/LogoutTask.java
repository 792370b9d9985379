/*
 * Device deletion task that, once the server has answered, wipes the app's local state and then
 * reports success to an optional listener. Four preference files are cleared and the database is
 * reset, while the stored lock key value is read first and written back.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

class LogoutTask
extends DeleteDeviceTask {
    public final Context appContext;
    public final TESALockLib.OnWebserviceResponseReceivedListener listener;

    public LogoutTask(Context context, Context appContext, TESALockLib.OnWebserviceResponseReceivedListener listener) {
        super(context);
        this.appContext = appContext;
        this.listener = listener;
    }

    @Override
    public final void onPostExecute(Object object) {
        JSONObject response = (JSONObject)object;
        super.onPostExecute(response);
        Context context = this.appContext;
        // Read before any file is cleared, so the value can be written back afterwards.
        String storedLockKey = LockPreferences.getStoredLockKey(context);
        // Clear all stored preferences but keep the lock key
        context.getSharedPreferences("2GABVxgMbq8UQvvS", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("8%6JOtEYkWkTbe&!4", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("8%6JOtEYkWkTbeday", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("8%version&!4", Context.MODE_PRIVATE).edit().clear().commit();
        // Written back only after the clears; commit is synchronous, so the clear and the write
        // land in this order.
        SharedPreferences.Editor editor = context.getSharedPreferences("2GABVxgMbq8UQvvS", Context.MODE_PRIVATE).edit();
        editor.putString("ALn5a4aBcFJtpsNH", storedLockKey);
        editor.commit();
        // Local cleanup and the database reset run whatever the server answered; only the listener
        // learns the outcome.
        new DataBaseHelper(context).reset(context);
        TESALockLib.OnWebserviceResponseReceivedListener listener = this.listener;
        if (listener != null) {
            listener.onWebserviceResponseReceived(ApiTask.isSuccess(response));
        }
    }
}
