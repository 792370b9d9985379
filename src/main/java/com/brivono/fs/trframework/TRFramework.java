package com.brivono.fs.trframework;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * The framework's entry: authorizes the phone with the credential server, keeps its credentials
 * in sync, discovers nearby devices and opens them. One shared instance, made by init.
 */
public final class TRFramework {

    /** The shared instance. */
    public static TRFramework t;

    /** Told once an operation finished; error is null on success. */
    public interface TRErrorDelegate {
        void onComplete(TRError error);
    }

    /** Marks holders of the framework's key callbacks. */
    public interface KeyCallback {
    }

    public interface DKPrimaryOpenDelegate {
        void onComplete(DKPrimaryOpenResponse response);
    }

    /** The outcome of an action on a device; error is null on success. */
    public interface TRDeviceActionDelegate {
        void onComplete(TRDevice device, TRError error);
    }

    public interface TRDevicesNearbyListener {
        void onNearbyDevicesChanged(ArrayList<TRDevice> nearbyDevices);
    }

    public interface TRDiscoveryErrorListener {
        void onDiscoveryError(TRError error);
    }

    /** Receives the result of a session run for a scanned device. */
    public interface ScanResultHandler extends TRBrokerSession.ScanCallback {
        interface DeviceErrorHandler extends TRBrokerSession.DeviceCallback {
        }
    }

    public final Context context;
    public final TRDeviceScanner discoveryManager;
    public final TRServer server;
    public final BinaryFileCache binaryFileCache = new BinaryFileCache();
    public boolean authInProgress;
    public boolean syncInProgress;
    public DKOperationRequest pendingRequest;

    private TRFramework(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        binaryFileCache.context = this.context;
        discoveryManager = new TRDeviceScanner(this);
        server = new TRServer(this);
    }

    /**
     * Opens the framework's database with the given password and makes it and a new instance the
     * shared ones.
     */
    public static synchronized TRError init(Context context, String password) {
        TRError error = TRDatabase.init(context, password);
        if (error == null) {
            t = new TRFramework(context);
        }
        return error;
    }

    public static TRFramework sharedFramework() {
        return t;
    }

    public static void log(Class<?> type, String method, String message) {
        Log.d(type.getSimpleName(), method + ": " + message);
    }

    /** Hands the result to the delegate on the main thread; a throwing delegate is ignored. */
    public void notifyError(TRError error, TRErrorDelegate delegate) {
        if (delegate != null) {
            ThreadUtil.runOnMainThread(new TRErrorRunnable(0, delegate, error));
        }
    }

    // region authorization and sync

    public boolean hasAuthorizedWithServer() {
        return TRDatabase.sharedInstance().hasAuthorizedWithServer();
    }

    /**
     * Authorizes this phone with the credential server at dns, using the code the hotel gave the
     * guest; a full sync follows a successful authorization.
     */
    public void authorize(String dns, String authorizationCode, TRErrorDelegate delegate) {
        synchronized (this) {
            if (authInProgress) {
                notifyError(new TRError(TRFrameworkError.TRFrameworkErrorSyncActive, null, null), delegate);
                return;
            }
            authInProgress = true;
        }
        server.authorize(dns, authorizationCode, new SyncAfterAuthDelegate(this, delegate));
    }

    /** Syncs after a trigger, broadcasting the outcome. */
    public void syncFromServer(String trigger) {
        sync(new TRSyncRequest(TRSyncType.TRSyncTypeFull), new AutoSyncStatusDelegate(this, trigger));
    }

    /**
     * Uploads the activity recorded since the last sync and, unless only activity is asked for,
     * downloads the credentials the server holds for this phone.
     */
    public void sync(TRSyncRequest request, TRErrorDelegate delegate) {
        if (!hasAuthorizedWithServer()) {
            notifyError(new TRError(TRFrameworkError.TRFrameworkErrorApiNotInitialized, null, null), delegate);
            return;
        }
        synchronized (this) {
            if (syncInProgress) {
                notifyError(new TRError(TRFrameworkError.TRFrameworkErrorSyncActive, null, null), delegate);
                return;
            }
            syncInProgress = true;
        }
        request.errorDelegate = delegate;
        request.timestamp = System.currentTimeMillis();
        server.sync(request);
    }

    void syncCompleted(TRSyncRequest request, TRError error) {
        synchronized (this) {
            syncInProgress = false;
        }
        if (error == null) {
            TRDatabase.sharedInstance().setLastCredentialSyncTime(request.timestamp);
        }
        notifyError(error, request.errorDelegate);
    }

    /** True once the last credential sync is older than the sync frequency (minutes). */
    public boolean isCredentialSyncDue() {
        TRDatabase db = TRDatabase.sharedInstance();
        return System.currentTimeMillis() - db.getLastCredentialSyncTime() > db.getCredentialSyncFrequency() * 60000L;
    }

    /** Forgets this phone's authorization and credentials, and what discovery found. */
    public void removeAll(TRErrorDelegate delegate) {
        ThreadUtil.runInBackground(new TaskRunnable(0, this, delegate));
    }

    // endregion

    // region discovery and opening

    public void startDiscovery(TRDiscoveryRequest request) {
        discoveryManager.startDiscovery(request);
    }

    public void stopDiscovery() {
        TRDiscoveryRequest active = discoveryManager.activeRequest;
        if (active != null) {
            discoveryManager.stopDiscovery(active, null);
        }
    }

    /** Opens the device with the user's PIN from the server; the result goes to the delegate. */
    public void openDevice(TRDevice device, final TRDeviceActionDelegate delegate) {
        String pin = TRDatabase.sharedInstance().getPendingUserPin();
        DKPrimaryOpenRequest request = new DKPrimaryOpenRequest(device, new DKOperationAuthentication(pin, null, 0));
        primaryOpen(request, new DKPrimaryOpenDelegate() {
            @Override
            public void onComplete(DKPrimaryOpenResponse response) {
                delegate.onComplete(response.request.device, response.error);
            }
        });
    }

    /**
     * Connects to the request's device and opens it. One operation runs at a time; the response
     * is handed to the delegate on the main thread.
     */
    public void primaryOpen(final DKPrimaryOpenRequest request, final DKPrimaryOpenDelegate delegate) {
        TRError error = request.validateInputs();
        if (error == null && pendingRequest != null) {
            error = new TRError(TRFrameworkError.TRFrameworkErrorDeviceActive, null, null);
        }
        if (error != null) {
            deliverOpen(new DKPrimaryOpenResponse(request, request.device, error, null, null), delegate);
            return;
        }
        pendingRequest = request;
        if (request.pauseDiscovery) {
            discoveryManager.scanner.stopScanning();
        }
        TRBrokerSession session = SessionRegistry.getOrCreateSession(request.device.peripheral, request);
        session.context = context;
        session.sessionData.chunks = new ArrayList();
        session.sessionData.chunks.add(request.device.deviceRecord.data);
        session.resultCallback = new TRBrokerSession.ResponseCallback() {
            @Override
            public void onResponse(TRError result, DeviceStatus status) {
                TrackingEntry entry = TRDatabase.sharedInstance().addTrackingFromBrokerAction(status);
                DKTracking tracking = entry == null ? null : new DKTracking(entry);
                status.tracking = tracking;
                request.device.summary = status;
                pendingRequest = null;
                if (request.pauseDiscovery && discoveryManager.activeRequest != null) {
                    discoveryManager.resumeScanning();
                }
                deliverOpen(new DKPrimaryOpenResponse(request, request.device, result, tracking, status.items), delegate);
            }
        };
        session.execute(request);
    }

    private void deliverOpen(final DKPrimaryOpenResponse response, final DKPrimaryOpenDelegate delegate) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                delegate.onComplete(response);
            }
        });
    }

    // endregion
}
