/*
 * Receives Firebase messaging callbacks: incoming messages are only logged and passed on to the
 * base class. A token refresh enqueues a one-time FcmRegistrationWorker, so the token fetch and
 * the SDK update run under WorkManager rather than inside this callback.
 */
package ag.app.android.Service.Key.DormaKaba;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GcmIdListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Log.v("DormaKabaTest", "onMessageReceived: " + message.getMessageId());
        super.onMessageReceived(message);
    }


    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.v("DormaKabaTest", "Push token refreshed");
        // The request carries no input data; the worker fetches the token again itself instead of
        // using the token passed to this method.
        OneTimeWorkRequest loadDeviceIdWork = new OneTimeWorkRequest.Builder(FcmRegistrationWorker.class).build();
        WorkManager.getInstance().enqueue(loadDeviceIdWork);
    }
}
