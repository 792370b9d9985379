/*
 * Bridges an HCE service handler to one ReaderCallback, tagging every event with the HCE source.
 * The callback methods translate HCE states and NFC adapter states into LibState notifications.
 * enable and disable share a single-permit semaphore with activate and deactivate. A successful
 * enable or disable keeps the permit until activate or deactivate runs its posted task, so a
 * second enable or disable waits for that. start must run first: before it, hceService is null and
 * enable and disable return false. When an emulator is detected, start only flags activation and
 * no service is created.
 */
package com.telmerex.mobile.sdk.hce;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.telmerex.mobile.sdk.reader.AddressingMode;
import com.telmerex.mobile.sdk.reader.LibSource;
import com.telmerex.mobile.sdk.reader.LibState;
import com.telmerex.mobile.sdk.reader.ReaderCallback;

import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class HceManager implements HceSessionController {

    public final Context context;
    public boolean activated;
    /**
     * One permit only. The permit is taken in enable and disable and released in their failure
     * paths or in the tasks posted by activate and deactivate.
     */
    public final Semaphore lock;
    public HceLibHandler hceService;
    /**
     * Bound to its own HandlerThread, so listener calls from activate and deactivate run off the
     * caller's thread, in posting order.
     */
    public final Handler handler;

    public ReaderCallback listener;
    /**
     * Null until HceStateInitDone or an Off adapter state is seen. setStateListener compares
     * against it to drop repeated states.
     */
    public NfcAdapterState nfcAdapterState;

    /**
     * Fixed once at class load. When true, no HceLibHandler is ever built.
     */
    public final static boolean simulationMode = EmulatorDetector.isEmulator();
    
    public HceManager(Context context) {
        this.context = context;
        this.activated = false;
        this.lock = new Semaphore(1);
        HandlerThread thread = new HandlerThread("com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public final void notifyLibState(LibState state){
        if(listener != null){
            listener.onStateChanged(LibSource.LibSourceHce, state);
        }
    }

    /**
     * Waits at most one second for the permit. A timeout and an interrupt both end in the same
     * MobileAppException.
     */
    public final void acquireLock() throws MobileAppException {
        try {
            boolean success = lock.tryAcquire(1000, TimeUnit.MILLISECONDS);
            if (!success) {
                throw new MobileAppException("Error while acquire the lock");
            }
        } catch (InterruptedException e) {
            throw new MobileAppException("Error while acquire the lock");
        }
    }

    /**
     * In simulation mode hceService stays null, so the guard below skips hceService.start.
     * Otherwise a new handler is built with this as its controller. If the constructor fails,
     * activated is left as it was and the error is rethrown wrapped.
     */
    public final synchronized void start() throws MobileAppException {
        if (simulationMode) {
            this.activated = true;
            notifyLibState(LibState.LibStateErrorNotActivated);
        } else {
            try {
                this.hceService = new HceLibHandler(this.context, this);
                this.activated = true;
            } catch (HceLibException e) {
                throw new MobileAppException(e);
            }
        }
        if (hceService != null && activated) {
            hceService.start();
        }
    }

    public final void releaseLock() {
        this.lock.release();
    }

    /**
     * Returns true without touching the service in simulation mode, and false before start. If
     * disableService returns false or throws, the permit is given back at once.
     */
    public final synchronized boolean disable(long readerId, AddressingMode mode) throws MobileAppException {
        if (HceManager.simulationMode) {
            return true;
        }
        if (hceService == null) {
            return false;
        }
        try {
            // On success the lock stays held until the service reports back
            this.acquireLock();
            boolean ret = hceService.disableService(readerId, mode);
            if (!ret) {
                releaseLock();
            }
            return ret;
        } catch (HceLibException e) {
            this.releaseLock();
            throw new MobileAppException("Error during disable HCE service", e);
        }
    }

    /**
     * Unlike disable, this returns false in simulation mode. It also returns false when the
     * service has not set started. A false from enableService turns into an exception after the
     * permit is returned.
     */
    public final synchronized boolean enable(long readerId, AddressingMode mode) throws MobileAppException {
        if (HceManager.simulationMode) {
            return false;
        }
        if (hceService == null) {
            return false;
        }
        final boolean ready;
        // Reads started while holding the service object's monitor.
        synchronized (hceService) {
            ready = hceService.started;
        }
        if (!ready) {
            return false;
        }
        try {
            // On success the lock stays held until the service reports back
            this.acquireLock();
            if (!hceService.enableService(readerId, mode)) {
                this.releaseLock();
                throw new MobileAppException("Error during enable HCE service");
            }
            return true;
        } catch (HceLibException e) {
            this.releaseLock();
            throw new MobileAppException("Error during enable HCE service", e);
        }
    }

    @Override
    public final void setCallback(HceState state) {
        switch (state) {
            case HceStateUnknown:
                notifyLibState(LibState.LibStateUnknown);
                break;
            case HceStateInitDone:
                nfcAdapterState = NfcAdapterState.NfcAdapterStateOn;
                notifyLibState(LibState.LibStateInitDone);
                break;
            case HceStateNotActive:
                notifyLibState(LibState.LibStateDisabled);
                break;
            case HceStateActive:
                notifyLibState(LibState.LibStateEnabled);
                break;
            case HceStateConnected:
                notifyLibState(LibState.LibStateConnected);
                break;
            case HceStateDisconnected:
                notifyLibState(LibState.LibStateDisconnected);
                break;
            case HceStateErrorNotSupported:
                notifyLibState(LibState.LibStateErrorNotSupported);
                break;
            case HceStateErrorGeneral:
                notifyLibState(LibState.LibStateErrorGeneral);
                break;
            case HceStateInit:
            default:
                notifyLibState(LibState.LibStateErrorGeneral);
        }
    }

    @Override
    public final void activate(final long readerId, final AddressingMode mode) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.receive(LibSource.LibSourceHce, readerId, mode);
                }
                releaseLock();
            }
        });
    }

    @Override
    public final void activateWithData(long readerId, AddressingMode mode, byte[] data, UUID sessionIdentifier) {
        if (listener != null) {
            listener.receiveData(LibSource.LibSourceHce, readerId, mode, data, sessionIdentifier);
        }
    }

    @Override
    public final void activateWithSession(long readerId, AddressingMode mode, UUID sessionIdentifier) {
        if (listener != null) {
            listener.supportsMode(LibSource.LibSourceHce, mode);
        }
    }

    @Override
    public final void deactivate(final long readerId, final AddressingMode mode) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.transmit(LibSource.LibSourceHce, readerId, mode);
                }
                releaseLock();
            }
        });
    }

    @Override
    public final void deactivateWithData(long readerId, AddressingMode mode, byte[] data, UUID sessionIdentifier) {
        if (listener != null) {
            listener.transmitData(LibSource.LibSourceHce, readerId, mode, data, sessionIdentifier);
        }
    }

    @Override
    public final void setStateListener(NfcAdapterState state) {
        if(state == nfcAdapterState) {
            return;
        }
        switch (state) {
            case NfcAdapterStateOff:
                nfcAdapterState = NfcAdapterState.NfcAdapterStateOff;
                notifyLibState(LibState.LibStateErrorNotActivated);
                break;
            default:
                break;
        }
    }

}
