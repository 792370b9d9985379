/*
 * Runs as background WorkManager work that fetches a push token from the default Firebase app and
 * stores it in the shared DormaKabaSettings.pushToken field. It then hands the token to the SDK
 * manager, but only if the manager reports it is registered to its backend. Any exception from the
 * token fetch or the SDK step makes the work return retry, so WorkManager schedules it again.
 * GcmIdListenerService enqueues this worker when Firebase issues a new token.
 */
package ag.app.android.Service.Key.DormaKaba;

import ag.app.android.Utils.DormaKabaSettings;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telmerex.mobile.sdk.SdkManagerImpl;

/** Fetches the FCM push token and passes it to the DormaKaba SDK. */
public class FcmRegistrationWorker extends Worker {

    public FcmRegistrationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @WorkerThread
    @NonNull
    @Override
    public Result doWork() {
        Log.v("DormaKabaTest", "New push token received");
        try {
            Log.w("DormaKabaTest", "FirebaseInstanceId.getInstance");
            // getToken blocks while it waits for the token, so it has to run off the main thread,
            // as the WorkerThread annotation states.
            final String token = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken("YOUR_FCM_SENDER_ID", "FCM");

            try {
                Log.w("DormaKabaTest", "setPushToken");
                // The token is stored before the registration check, so the shared field holds it
                // even when the SDK is not yet registered.
                DormaKabaSettings.pushToken = token;
                SdkManagerImpl sdkManager = DormaKabaSettings.getSdkManager(getApplicationContext());
                // When the manager is not registered the token is not sent, yet the work still
                // ends in success.
                if (sdkManager.isRegisteredToBackend()) {
                    sdkManager.setPushToken(token);
                    Log.v("DormaKabaTest", "Successfully updated push token");
                }
            } catch (Exception e) {
                Log.v("DormaKabaTest", "Failed to complete token refresh:" + e.getLocalizedMessage());
                return Result.retry();
            }
        } catch (Exception e) {
            Log.w("DormaKabaTest", "getInstanceId failed: " + e.getLocalizedMessage());
            return Result.retry();
        }


        // Success is returned only when no step failed; failures ask WorkManager to retry this work.
        return Result.success();
    }

}
