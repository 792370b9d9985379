package ag.app.android.view.Hotel.Dashboard.RoomKey.onity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.brivono.fs.trframework.TRDevice;
import com.brivono.fs.trframework.TRDiscoveryRequest;
import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRFramework;
import com.brivono.fs.trframework.TRSyncRequest;
import com.brivono.fs.trframework.TRSyncType;

import java.util.ArrayList;

/**
 * The app's way into the Onity lock framework: authorizing the phone, syncing its keys, finding
 * the room's lock and opening it. Results come back on the main thread.
 */
public final class OnityUtils {
    /** The credential server; the JVM property onity.server points it elsewhere. */
    static String server() {
        return System.getProperty("onity.server", "https://directkey.sdk-vendor.example");
    }
    /** How long a scan looks for locks before it reports none. */
    static final long SCAN_TIMEOUT_MS = 10000L;

    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;

    public interface ErrorDelegate {
        void onComplete(TRError error);
    }

    public interface DeviceListDelegate {
        void onComplete(ArrayList<TRDevice> devices);
    }

    public interface VoidDelegate {
        void onComplete();
    }

    /** The framework, opened on first use with this installation's database password. */
    public static synchronized TRFramework sharedFramework() {
        if (TRFramework.sharedFramework() == null) {
            String password = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            TRFramework.init(applicationContext, password != null ? password : applicationContext.getPackageName());
        }
        return TRFramework.sharedFramework();
    }

    public static boolean hasAuthorizedWithServer() {
        TRFramework framework = sharedFramework();
        return framework != null && framework.hasAuthorizedWithServer();
    }

    /** Authorizes the phone with the verification code of its key chain; its keys sync after. */
    public static void authorize(String verificationCode, ErrorDelegate delegate) {
        sharedFramework().authorize(server(), verificationCode, error -> safeNotify(delegate, error));
    }

    /**
     * Syncs with the credential server: always when forced, else only once the last sync is older
     * than the framework's sync frequency.
     */
    public static void updateKey(boolean force, TRSyncType syncType, ErrorDelegate delegate) {
        TRFramework framework = sharedFramework();
        if (!framework.hasAuthorizedWithServer() || (!force && !framework.isCredentialSyncDue())) {
            safeNotify(delegate, null);
            return;
        }
        framework.sync(new TRSyncRequest(syncType), error -> safeNotify(delegate, error));
    }

    /**
     * Scans for the locks this phone may open: started hears when the scan runs, found gets the
     * locks in range once there are any, or an empty list when none showed in time.
     */
    public static void startScan(VoidDelegate started, DeviceListDelegate found) {
        boolean[] reported = {false};
        TRDiscoveryRequest request = TRDiscoveryRequest.discoveryRequest();
        request.timeoutMs = SCAN_TIMEOUT_MS;
        request.discoveryDelegate = new TRDiscoveryRequest.TRDiscoveryDelegate() {
            @Override
            public void discoveryStarted() {
                runOnMain(started::onComplete);
            }

            @Override
            public void nearbyDevicesChanged(ArrayList<TRDevice> nearbyDevices) {
                if (!nearbyDevices.isEmpty() && !reported[0]) {
                    reported[0] = true;
                    runOnMain(() -> found.onComplete(nearbyDevices));
                }
            }

            @Override
            public void discoveryEnded() {
                if (!reported[0]) {
                    reported[0] = true;
                    runOnMain(() -> found.onComplete(new ArrayList<>()));
                }
            }

            @Override
            public void discoveryError(TRError error) {
                discoveryEnded();
            }
        };
        sharedFramework().startDiscovery(request);
    }

    /** Opens the lock with the phone's credentials. */
    public static void openDevice(TRDevice device, ErrorDelegate delegate) {
        sharedFramework().openDevice(device, new OpenDeviceDelegate(delegate));
    }

    public static String errToString(TRError error) {
        return error == null ? "none" : error.frameworkError + ": " + error.message;
    }

    /** Hands the result to the delegate on the main thread; a missing delegate is skipped. */
    public static void safeNotify(ErrorDelegate delegate, TRError error) {
        if (delegate != null) {
            runOnMain(() -> delegate.onComplete(error));
        }
    }

    static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
