/*
 * Extends the TESA lock library's Firebase messaging service. Token refreshes and non-TESA
 * messages are passed to the base class with at most a log line added, and the three card
 * callbacks only log.
 */
package ag.app.android.Service.Key.Tesa;

import ag.app.android.Control.Logging.AGLogger;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.solravex.tesalocklibrary.FireBaseMessagingService;
import com.solravex.tesalocklibrary.SiteCard;

import java.util.ArrayList;

/**
 * Keep stops code shrinking from removing or renaming this class, which the platform creates by
 * name as a service.
 */
@Keep

public class TesaMessageService extends FireBaseMessagingService {
   /**
    * Set through setLogger rather than injected, so it stays null until a caller sets it.
    */
   AGLogger logger;
    public void setLogger(AGLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onNonTESAMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onNonTESAMessageReceived(remoteMessage);

    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("FirebaseApp", "Token of default project received");
    }

    @Override
    public void onCardsChanged(@NonNull ArrayList<SiteCard> arrayList) {
        Log.d("Tesa", "onCardsChanged: ");
    }

    @Override
    public void onCardsAdded(@NonNull ArrayList<SiteCard> arrayList) {
        Log.d("Tesa", "onCardsAdded: ");

    }

    @Override
    public void onCardsDeleted(@NonNull ArrayList<SiteCard> arrayList) {
        Log.d("TAG", "onCardsDeleted: ");

    }
}
