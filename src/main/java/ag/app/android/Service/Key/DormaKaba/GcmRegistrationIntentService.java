/*
 * Performs the same token fetch and SDK hand-off as FcmRegistrationWorker, but inside an
 * IntentService. The IntentService handles each start intent on its worker thread and does not
 * read the intent's contents. Unlike the worker, a failure here is only logged, and nothing
 * schedules another attempt.
 */
package ag.app.android.Service.Key.DormaKaba;

import ag.app.android.Utils.DormaKabaSettings;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telmerex.mobile.sdk.SdkManagerImpl;

public class GcmRegistrationIntentService extends IntentService {

    public GcmRegistrationIntentService() {
        // The name passed to IntentService is used to name its worker thread.
        super("DormaKabaTest");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.v("DormaKabaTest", "New push token received");
        try {
            Log.w("DormaKabaTest", "FirebaseInstanceId.getInstance");
            final String token = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken("YOUR_FCM_SENDER_ID", "FCM");

            try {
                Log.w("DormaKabaTest", "setPushToken");
                DormaKabaSettings.pushToken = token;
                SdkManagerImpl sdkManager = DormaKabaSettings.getSdkManager(getApplicationContext());
                // If the SDK is not registered to the backend, the token is kept only in
                // DormaKabaSettings.pushToken.
                if (sdkManager.isRegisteredToBackend()) {
                    sdkManager.setPushToken(token);
                    Log.v("DormaKabaTest", "Successfully updated push token");
                }
            } catch (Exception e) {
                // Failures are logged only; nothing here schedules another attempt, unlike the
                // worker version.
                Log.v("DormaKabaTest", "Failed to complete token refresh:" + e.getLocalizedMessage());
            }
        } catch (Exception e) {
            Log.w("DormaKabaTest", "getInstanceId failed: " + e.getLocalizedMessage());
        }
    }
}
