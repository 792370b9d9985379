/*
 * Forwards each incoming push-message broadcast to the mobile SDK manager obtained from the
 * settings helper, so the SDK can act on the message.
 */
package ag.app.android.Control.BroadcastReceiver;

import ag.app.android.Utils.DormaKabaSettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;

public class GcmMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("DormaKabaTest", "Got a push message, notifying TELMEREX mobile SDK");
        try {
            DormaKabaSettings.getSdkManager(context)
                    .handlePushMessage(intent);
        } catch (TelmerexMobileSdkException e) {
            // The SDK exception is only logged at verbose level and never rethrown, so a failed
            // hand-off ends quietly inside the receiver.
            Log.v("DormaKabaTest", "Exception while handling push message: " + e.getLocalizedMessage());
        }
    }
}
