/*
 * Bound service that holds the injected logger, preferences, keychain API and key database, along
 * with a user field. Callbacks such as KeyChainHealthCallback and AuthorizationRemovalDelegate
 * reach these through the service instance.
 */
package ag.app.android.Service.Key.onity;

import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.User.User;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public class OnityKeyService extends Service {

    public User user;

    // Binder given to clients
    public final SetupOnityKeyBinder mBinder = new SetupOnityKeyBinder();

    public class SetupOnityKeyBinder extends Binder {

    }

    /**
     * Injected fields stay null until the dependency injector fills them, so callbacks that use
     * them depend on injection having run.
     */
    @Inject
    public AGLogger logger;

    @Inject
    public Preferences preferences;

    @Inject
    public KeychainApi keychainApi;

    @Inject
    public KeyDb keyDb;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
