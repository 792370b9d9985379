package ag.app.android.Service.Key.Salto;

import ag.app.android.Control.Logging.AGLogger;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import javax.inject.Inject;

/**
 * Bound service holding state that the key callbacks and retriever reach through its public
 * fields.
 */
public class SaltoKeyService extends Service {

    // true while a key is being processed
    public boolean saltoKeyIsProcessing =false;

    //Dependency Injection
    @Inject
    public AGLogger logger;

    // callbacks for JustinBLE results and device discovery
    public SaltoKeyCallbacks justinBleResultAndDiscoverCallbacks;

    /**
     * Both outcomes in SaltoKeyCallbacks reset this to false. Writing the field directly skips the
     * log.
     */
    public void setSaltoKeyIsProcessing(boolean saltoKeyIsProcessing) {
        Log.d("SaltoTest", "setSaltoKeyIsProcessing: "+saltoKeyIsProcessing);
        this.saltoKeyIsProcessing = saltoKeyIsProcessing;
    }

    // Binder given to clients
    public final SetupSaltoKeyBinder mBinder = new SetupSaltoKeyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, which adds no methods.
        return mBinder;
    }


    /**
     * Class used for the client Binder.
     */
    public class SetupSaltoKeyBinder extends Binder {
        public SaltoKeyService getService() {
            return SaltoKeyService.this;
        }
    }
}
