package ag.app.android.view.Hotel.Dashboard.RoomKey;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed Firebase token request of the "tesa" project; nothing else follows it.
 */
public final class TesaTokenFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("FirebaseApp", "Token of secondary project not received", e);
    }
}
