/*
 * Tracks which HCE application identifiers (AIDs) the app wants to expose, registers them with
 * Android's CardEmulation under the "other" category for the NfcHceHandler service, and reports
 * activation, data and state changes to a session controller. Each identifier is an AidBuilder
 * kept in a shared list guarded by serviceLock. Each one moves between added, enabled, busy,
 * not-ready and disabled states as enableService and disableService are called and as NFC or the
 * connection status changes. A bound exchange service delivers events through the HceLibCallback
 * methods, and respond sends reply bytes back through it. Changes funnel into updateState, a state
 * machine over hceState guarded by the instance monitor, which retries pending registrations and
 * reports transitions; callers construct the handler, call start, then add and enable services,
 * and onDone removes them and releases the receiver and binding.
 */
package com.telmerex.mobile.sdk.hce;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.telmerex.mobile.sdk.reader.AddressingMode;
import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceExchange;
import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HceLibHandler implements HceLibCallback
{
    /**
     * Static, so the connection last made by any instance is shared by all instances; it is set in
     * onServiceConnected, cleared on disconnect, and read by respond only while bound is true.
     */
    public static HceExchangeService exchangeService;
    /**
     * Two-byte reply that onEvent sends when the addressed service is unknown or not in the
     * enabled state.
     */
    public static final byte[] ERROR_RESPONSE = { 0x6F, 0x00 };
    public final Context context;
    /**
     * Receives every activation, deactivation, data and state report; each call site checks it for
     * null even though the constructor rejects a null manager.
     */
    public final HceSessionController sessionController;
    public final PackageManager packageManager;
    public final NfcAdapter nfcAdapter;
    public final CardEmulation cardEmulation;
    public final ComponentName hceServiceComponent;
    public final ComponentName hceExchangeComponent;
    /**
     * Last NFC on/off reading; enableService refuses to register while it is false, and
     * updateState falls back to HceStateInit when it is false.
     */
    public boolean nfcEnabled;
    /**
     * Null until the first broadcast or updateNfcState call; the receiver compares against it so
     * that it acts only on real changes.
     */
    public NfcAdapterState nfcState;
    /**
     * Fixed at construction: true on an emulator, otherwise true only when the device reports the
     * HCE feature and canRegisterAids succeeds.
     */
    public final boolean hceSupported;
    /**
     * Iteration and lookups run inside synchronized(serviceLock), because the synchronized list's
     * own lock does not cover iteration.
     */
    public final List<AidBuilder> aidBuilders;
    public static boolean bound;
    public final ServiceConnection serviceConnection;
    /**
     * Set by onEvent from the exchange service's string and passed to the session controller with
     * later responses; null before the first accepted event.
     */
    public UUID sessionId;
    /**
     * Always this instance, so synchronized(libCallback), synchronized(this) and the synchronized
     * methods all use one monitor; it is also the object registered with the exchange service.
     */
    public final HceLibHandler libCallback;
    /**
     * True from onData until onStatus or an NFC state change; while it is true, enable and disable
     * requests leave services in the busy states instead of changing the Android registrations.
     */
    public boolean connected;
    /**
     * Guards aidBuilders and the state of each AidBuilder; enableService takes the instance
     * monitor first and this lock second.
     */
    public final Object serviceLock;
    public HceState hceState;
    /**
     * Set by start and when NFC turns on; updateState does nothing in HceStateInit until it is
     * true, and clears it when NFC is off.
     */
    public boolean started;

    /**
     * Create a Handler instance to handle the Android HCE session.
     *
     * @param context Application context
     * @param hceManager  callback object
     * @throws HceLibException exception is thrown if HCE handler cannot be constructed
     */
    public HceLibHandler(Context context, HceManager hceManager) throws HceLibException
    {
        if (context == null) {
            throw new HceLibException("Context not valid");
        }
        if (hceManager == null) {
            throw new HceLibException("Callback Object is not valid");
        }
        // Assigned first so the anonymous ServiceConnection and receiver can reach this instance
        // through a final field.
        this.libCallback = this;

        this.context = context;
        sessionController = hceManager;

        // Any failure in this block is caught below and rewrapped in a new HceLibException,
        // including the HceLibException thrown for a missing adapter or missing card emulation.
        try {
            packageManager = context.getPackageManager();
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if (null == nfcAdapter ) {
                throw new HceLibException("No NFC support found");
            }
            cardEmulation = CardEmulation.getInstance(nfcAdapter);
            if (null == cardEmulation) {
                throw new HceLibException("No Card emulation support found");
            }
            hceServiceComponent = new ComponentName(context, NfcHceHandler.class);
            hceExchangeComponent = new ComponentName(context, NfcHceExchange.class);
        }
        catch (Exception e) {
            throw new HceLibException(e);
        }
        // The receiver's field initializer has already run before this constructor body, so the
        // receiver is non-null here; from this point NFC state broadcasts can call back into this
        // object.
        context.registerReceiver(nfcStateReceiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        hceState = HceState.HceStateInit;

        // check device compatibility for HCE
        boolean hce_supported = true;
        try {
            // On an emulator the feature and AID checks are skipped and support stays true. On a
            // device support starts false and becomes true only if both checks pass; any exception
            // from the checks also means unsupported.
            if (!EmulatorDetector.isEmulator()) {
                hce_supported = false;
                // check device has HCE support
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
                    // try to register some test AIDs
                    hce_supported = canRegisterAids();
                }
            }
        }
        catch (Exception e) {
            hce_supported = false;
        }
        hceSupported = hce_supported;

        aidBuilders = Collections.synchronizedList(new ArrayList<AidBuilder>());
        // Binding results arrive asynchronously; until onServiceConnected runs, bound stays false
        // and respond sends nothing.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                exchangeService = HceExchangeService.Stub.asInterface(service);
                bound = true;
                try {
                    // Registers this handler so the exchange service can call onEvent, onData,
                    // onStatus and onDone; a RemoteException is ignored, which leaves the service
                    // bound but without the callback.
                    exchangeService.registerCallback(libCallback);
                } catch (RemoteException e) {
                    // TODO: handle exception
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                exchangeService = null;
                bound = false;
            }
        };
        nfcEnabled = false;
        started = false;
        serviceLock = new Object();
    }

    /**
     * Receives intent actions containing the NFC state from the Android system.
     */
    public final BroadcastReceiver nfcStateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(intent.getAction()))
            {
                // The intent extras are not read; the adapter is queried directly for its current
                // on/off value.
                NfcAdapterState new_nfc_state = nfcAdapter.isEnabled() ? NfcAdapterState.NfcAdapterStateOn : NfcAdapterState.NfcAdapterStateOff;
                // Broadcasts that repeat the known state are ignored, so services are demoted or
                // restarted only on a real change.
                if (nfcState != new_nfc_state) {
                    // nfc state changed
                    // if there update hce state accordingly
                    nfcState = new_nfc_state;
                    synchronized (libCallback) {
                        // updateNfcState stores nfcState again from the adapter. When NFC is off,
                        // markNotReady demotes every enabled service to not-ready and deactivates
                        // it. When NFC is on, started is set so that updateState can leave
                        // HceStateInit and re-register the not-ready services.
                        nfcEnabled = updateNfcState();
                        if (!nfcEnabled)
                            markNotReady();
                        else
                            started = true;  // mark started if NFC is available
                        // A change in either direction ends an ongoing exchange, so connected is
                        // cleared in both cases.
                        if (nfcState != null) {
                            switch (nfcState) {
                                case NfcAdapterStateOn:
                                    synchronized (libCallback) {
                                        connected = false;
                                    }
                                    break;

                                case NfcAdapterStateOff:
                                    synchronized (libCallback) {
                                        connected = false;
                                    }
                                    break;
                            }
                        }

                        // update hce state
                        updateState();
                        // updateState has already run with the new connected and nfcEnabled
                        // values; the listener is told the new adapter state after that.
                        if (sessionController != null) {
                            sessionController.setStateListener(nfcState);
                        }
                    }
                }
            }
        }
    };

    @Override
    public final void onEvent(long aidSuffix, byte mode, String sessionIdString, byte[] dataS) throws RemoteException {
        // report HCE session info to the session controller
        AddressingMode addressingMode = AddressingMode.ProjectIdMode;
        // Only 0x01 selects MobileAppIdMode; any other value, such as 0x00 or 0x02, means
        // ProjectIdMode.
        if (mode == (byte) 0x01) {
            addressingMode = AddressingMode.MobileAppIdMode;
        }
        // check if service with AID is available
        synchronized (serviceLock) {
            // The lookup matches both suffix and mode, so suffix 5 in ProjectIdMode and suffix 5
            // in MobileAppIdMode are separate services. An unknown or non-enabled service gets
            // ERROR_RESPONSE and the event goes no further; sessionId is not updated then, so
            // respond reports the previous session id.
            AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
            if (aidBuilder == null) {
                respond(aidSuffix, addressingMode, ERROR_RESPONSE);
                return;
            }
            // check if service is in enabled state
            if (aidBuilder.state != HceServiceState.ServiceStateEnabled) {
                // data received for service which is not activated: send error response
                respond(aidSuffix, addressingMode, ERROR_RESPONSE);
                return;
            }
        }

        // remember session id
        sessionId = UUID.fromString(sessionIdString);

        // report event to session controller
        if (sessionController != null) {
            // Reached only after UUID.fromString succeeded; a malformed string throws
            // IllegalArgumentException first. The incoming bytes are reported before the session
            // activation, and both calls carry the new session id.
            sessionController.deactivateWithData(aidSuffix, addressingMode, dataS, sessionId);
            sessionController.activateWithSession(aidSuffix, addressingMode, sessionId);
        }
    }

    /**
     * Sends data back through the exchange service when it is bound, then reports the same bytes
     * to the session controller with the current sessionId whether or not anything was sent; a
     * RemoteException is dropped.
     */
    public final void respond(long aidSuffix, AddressingMode addressingMode, byte[] data) {
        // send response data
        try {
            if (bound) {
                exchangeService.sendResponse(data);
            }
        } catch (RemoteException e1) {
            // TODO: handle exception
        }
        if (sessionController != null) {
            sessionController.activateWithData(aidSuffix, addressingMode, data, sessionId);
        }
    }

    /**
     * The APDU, suffix and mode are not read here; incoming data only marks the link connected, so
     * updateState can move Active to Connected and later service changes are deferred as busy.
     */
    @Override
    public final void onData(byte[] responseApdu, long aidSuffix, byte mode) throws RemoteException {
        synchronized (this) {
            connected = true;
        }
        updateState();
    }

    /**
     * The state value is not inspected; any status report clears connected, which lets updateState
     * leave Connected and apply the deferred busy changes.
     */
    @Override
    public final void onStatus(int state) throws RemoteException {
        synchronized (this) {
            connected = false;
        }
        updateState();
    }

    /**
     * Removes all services first, while card emulation is still in use, then unbinds and
     * unregisters the receiver; exceptions from unbinding or unregistering are swallowed so that
     * both steps are attempted.
     */
    @Override
    public final void onDone() throws RemoteException {
        removeAllServices(true);
        // clean up
        if (context != null) {
            if(serviceConnection != null) {
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }
            if(nfcStateReceiver != null) {
                try {
                    context.unregisterReceiver(nfcStateReceiver);
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }
        }
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    /**
     * Resets nfcState to off first, so a missing adapter reports off and returns false; otherwise
     * nfcState mirrors the adapter's enabled flag, which is also returned.
     */
    public final synchronized boolean updateNfcState()
    {
        nfcState = NfcAdapterState.NfcAdapterStateOff;
        if (nfcAdapter == null) {
            return false;
        }
        boolean nfcEnabled = nfcAdapter.isEnabled();
        if (nfcEnabled)
            nfcState = NfcAdapterState.NfcAdapterStateOn;
        return nfcEnabled;
    }

    /**
     * Probes whether AID registration works on this device: checks the handler service
     * declaration, checks that the exchange service is declared, then registers a test AID and
     * restores the previous list.
     */
    public final boolean canRegisterAids()
    {
        Context context = this.context;

        // check HCE service component
        ComponentName componentName = hceServiceComponent;
        PackageManager packageManager = this.packageManager;
        if (packageManager == null) {
            return false;
        }
        try {
            boolean hasReceiver = false;
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
            BaseBundle metaDataBundle = serviceInfo.metaData;
            if(serviceInfo.permission != null && serviceInfo.permission.equals("android.permission.BIND_NFC_SERVICE"))
            {
                Iterator<String> localIterator = metaDataBundle.keySet().iterator();
                while(localIterator.hasNext())
                {
                    String hceApduServiceMetaData = localIterator.next();
                    // getIdentifier returns 0 when no resource of that name exists, so hasReceiver
                    // becomes true only when the service declares the BIND_NFC_SERVICE permission,
                    // has the host_apdu_service meta-data key, and the app contains an xml
                    // resource named apduservice.
                    if(hceApduServiceMetaData.equals("android.nfc.cardemulation.host_apdu_service") && context.getResources().getIdentifier("apduservice", "xml", context.getPackageName()) != 0)
                        hasReceiver = true;
                }
            }
            // check HCE exchange service component
            ComponentName exchangeComponent = hceExchangeComponent;
            // Called only for its exception: a missing declaration of the exchange service throws
            // NameNotFoundException, and the method returns false.
            packageManager.getServiceInfo(exchangeComponent, 0);
            if (!hasReceiver) {
                return false;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean is_registered = false;
        // do not query preferredSelect but the "other aids"
        CardEmulation cardEmulation = this.cardEmulation;
        // Starts from the AIDs already registered, so the test registration keeps them.
        List<String> aids = cardEmulation.getAidsForService(componentName, "other");
        if (aids == null)
            aids = new ArrayList<String>();
        // build AID: try to register a test AID with suffix 0
        String aidStr = null;
        AidBuilder aidBuilder = new AidBuilder(0, AddressingMode.ProjectIdMode);
        try {
            aidStr = aidBuilder.buildAid();
        }
        catch (MobileAppException e) {
            // do nothing
        }
        // register test AID
        aids.add(aidStr);
        // The test AID for suffix 0 in ProjectIdMode is appended to the existing list and the
        // whole list is registered at once.
        is_registered = cardEmulation.registerAidsForService(componentName, "other", aids);
        // On success the test AID is taken out again and the previous list restored, or the
        // category removed if it was empty. Example: existing [A] registers [A, test] and then [A]
        // again. On failure nothing is restored and false is returned.
        if (is_registered) {
            aids.remove(aidStr);
            if (aids.size() == 0) {
                cardEmulation.removeAidsForService(componentName, "other");
            }
            else {
                cardEmulation.registerAidsForService(componentName, "other", aids);
            }
        }
        return is_registered;
    }

    // true if at least one service is enabled
    public final synchronized boolean allServicesEnabled()
    {
        // The instance monitor is taken first and serviceLock second while scanning, the same
        // order enableService uses.
        synchronized (serviceLock) {
            for (AidBuilder aidBuilder : aidBuilders) {
                if (aidBuilder.state == HceServiceState.ServiceStateEnabled) {
                    return true;
                }
            }
        }
        return false;  // no enabled service
    }

    public final void start()
    {
        Context context = this.context;

        // 1. start exchange service
        // 2. bind exchange service
        Intent intent = new Intent(context, NfcHceExchange.class);
        // startService keeps the exchange service running on its own; bindService connects to it,
        // and the connection is reported later through serviceConnection.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // check NFC state and update other state variables
        synchronized (libCallback) {
            // Done under the instance monitor so that updateState sees nfcEnabled and started
            // together. With NFC on and HCE supported, one call moves Init to InitDone and, if any
            // service registers, on to Active.
            nfcEnabled = updateNfcState();
            started = true;  // mark HCE started
            updateState();
        }
    }

    public final void markNotReady()
    {
        synchronized (serviceLock) {
            long aidSuffix = 0;
            AddressingMode addressingMode = AddressingMode.MobileAppIdMode;
            // Each pass picks the last enabled builder in list order and demotes it, so the next
            // pass finds a different one; with n builders at most n passes run. Example: states
            // [Enabled, Added, Enabled] need two passes, and the third pass ends with found false.
            for (int i = 0, n = aidBuilders.size(); i < n; i++) {
                // retry loop until no enabled service is left
                boolean found = false;
                for (AidBuilder aidBuilder : aidBuilders) {
                    if (aidBuilder.state == HceServiceState.ServiceStateEnabled) {
                        aidSuffix = aidBuilder.aidSuffix;
                        addressingMode = aidBuilder.mode;
                        found = true;
                    }
                }
                if (!found) {
                    break;
                }

                // access aidBuilder list
                AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
                if (aidBuilder != null) {
                    // The Android registration is left in place and only the bookkeeping state
                    // changes; enableNotReadyServices later registers the AID and marks it enabled
                    // again.
                    aidBuilder.state = HceServiceState.ServiceStateEnabled_HCE_not_ready;
                    if (sessionController != null) {
                        sessionController.deactivate(aidSuffix, addressingMode);
                    }
                }
            }
        }
    }

    public final boolean enableService(long aidSuffix, AddressingMode addressingMode) throws HceLibException
    {
        boolean ok = false;

        // access aidBuilder list
        synchronized (libCallback) {
        // The instance monitor is held, then serviceLock; the inner synchronized(libCallback)
        // blocks re-enter the same monitor.
        synchronized (serviceLock) {
            AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
            if (aidBuilder == null) {
                throw new HceLibException("Service not found");
            }

            // check connected state variable
            boolean is_enabled = true;
            // If connected, the service becomes busy and the method returns false. If NFC is off
            // or HCE is unsupported, it becomes not-ready and returns false. A successful
            // registration makes it enabled, reports it and returns true; a failed one throws and
            // leaves the state unchanged. Busy and not-ready services are retried later by
            // updateState.
            synchronized (libCallback) {
                if (connected) {
                    // HCE is busy: skip the AID registration
                    is_enabled = false;
                    aidBuilder.state = HceServiceState.ServiceStateEnabled_HCE_busy;
                }
            }

            // check NFC and HCE state variables
            synchronized (libCallback) {
                if (is_enabled) {
                    if (!nfcEnabled || !hceSupported) {
                        is_enabled = false;
                        aidBuilder.state = HceServiceState.ServiceStateEnabled_HCE_not_ready;
                    }
                }
            }

            if (is_enabled) {
                // register AID with Android
                ok = registerAid(aidBuilder);
                if (ok) {
                    aidBuilder.state = HceServiceState.ServiceStateEnabled;
                } else {
                    throw new HceLibException("Unable to enable service with identifier " + aidBuilder.aidSuffix + " and mode " + aidBuilder.mode);
                }
            }
            // report to Session Controller
            if (ok) {
                if (sessionController != null) {
                    sessionController.activate(aidBuilder.aidSuffix, aidBuilder.mode);
                }
            }
        }
        }
        // Runs after both locks are released, so the state machine sees the new service state.
        updateState();
        return ok;
    }

    public final boolean disableService(long aidSuffix, AddressingMode addressingMode) throws HceLibException
    {
        boolean ok = false;

        // access aidBuilder list
        synchronized (serviceLock) {
            AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
            if (aidBuilder == null) {
                throw new HceLibException("Service not found");
            }

            // Services in a busy or not-ready state are not reported as deactivated again below;
            // others, such as Enabled or Added, are.
            boolean is_active = (aidBuilder.state == HceServiceState.ServiceStateDisabled_HCE_busy ||
                    aidBuilder.state == HceServiceState.ServiceStateEnabled_HCE_busy || aidBuilder.state == HceServiceState.ServiceStateEnabled_HCE_not_ready);

            // check connected state variable
            boolean is_connected;
            synchronized (libCallback) {
                is_connected = connected;
            }

            // While connected, the registration is kept and the service is marked
            // Disabled_HCE_busy, which disableBusyServices unregisters after disconnection. The
            // method returns true only when the AID was unregistered now.
            if (!is_connected) {
                // unregister AID with Android
                ok = unregisterAid(aidBuilder);
                if (ok) {
                    aidBuilder.state = HceServiceState.ServiceStateDisabled;
                } else {
                    throw new HceLibException("Unable to disable service with identifier " + aidBuilder.aidSuffix + " and mode " + aidBuilder.mode);
                }
            } else {
                // HCE is busy
                aidBuilder.state = HceServiceState.ServiceStateDisabled_HCE_busy;
            }

            // report to Session Controller
            if (!is_active) {
                if (sessionController != null) {
                    sessionController.deactivate(aidBuilder.aidSuffix, aidBuilder.mode);
                }
            }
        }
        updateState();
        return ok;
    }

    /**
     * A service with the same suffix and mode is reset to Added rather than duplicated, and its
     * Android registration is not touched; a new service starts in Added and stays unregistered
     * until enableService.
     */
    public final void addService(long aidSuffix, AddressingMode addressingMode) throws HceLibException
    {
        // check if AID is already present
        // if yes update state
        // if no then add AID
        AidBuilder aidBuilder;
        synchronized (serviceLock) {
            aidBuilder = findService(aidSuffix, addressingMode);
            if (aidBuilder != null) {
                // update state if AID is present
                aidBuilder.state = HceServiceState.ServiceStateAdded;
            } else {
                // add AID if not present
                aidBuilder = new AidBuilder(aidSuffix, addressingMode);
                aidBuilder.state = HceServiceState.ServiceStateAdded;
                aidBuilders.add(aidBuilder);
            }
        }
    }

    /**
     * Throws if the service is unknown; returns normally without removing it when it is in a busy
     * state, so removal is skipped during an exchange.
     */
    public final void removeService(long aidSuffix, AddressingMode addressingMode, boolean unsubscribeOnly) throws HceLibException
    {
        // check if AID is present
        // if yes then remove AID
        synchronized (serviceLock) {
            AidBuilder aidBuilder = findService(aidSuffix, addressingMode);

            if (aidBuilder == null) {
                throw new HceLibException("Service not found");
            }
            HceServiceState hceServiceState = aidBuilder.state;
            if (hceServiceState == HceServiceState.ServiceStateDisabled_HCE_busy ||
                    hceServiceState == HceServiceState.ServiceStateEnabled_HCE_busy) {
                // do not remove active services
                return;
            }

            // disableService returns false while connected, after marking the service
            // Disabled_HCE_busy. With unsubscribeOnly set, the AID is then unregistered anyway and
            // the state forced to Disabled; otherwise updateState runs. If unregistration inside
            // disableService fails, it throws and the builder stays in the list. Builders in other
            // non-busy states are removed without calling unregisterAid.
            if (aidBuilder.state == HceServiceState.ServiceStateEnabled) {
                // disable service if required
                boolean removed = disableService(aidBuilder.aidSuffix, aidBuilder.mode);
                if (unsubscribeOnly) {
                    if (!removed) {
                        unregisterAid(aidBuilder);
                    }
                    aidBuilder.state = HceServiceState.ServiceStateDisabled;
                } else {
                    updateState();
                }
            }
            // finally remove AidBuilder instance from list
            aidBuilders.remove(aidBuilder);
        }
    }

    public final void removeAllServices(boolean unsubscribeOnly)
    {
        // copy the services to a map because the aidBuilders list changes while services are removed
        synchronized (serviceLock) {
            // Nothing is removed unless card emulation and the component exist; both are non-null
            // once the constructor has succeeded.
            if (cardEmulation != null && hceServiceComponent != null) {
                // The map is keyed by suffix only, so if one suffix exists in both modes, only the
                // mode put last is removed in this pass. Failures of single removals are ignored
                // so that the rest still proceed.
                ArrayMap<Long, AddressingMode> aids = new ArrayMap<Long, AddressingMode>(aidBuilders.size());
                for (AidBuilder aidBuilder : aidBuilders) {
                    aids.put(aidBuilder.aidSuffix, aidBuilder.mode);
                }
                for (Map.Entry<Long, AddressingMode> aid : aids.entrySet()) {
                    try {
                        removeService(aid.getKey(), aid.getValue(), unsubscribeOnly);
                    } catch (HceLibException e) {
                        // do nothing
                    }
                }
            }
        }
    }

    public final boolean registerAid(AidBuilder aidBuilder)
    {
        CardEmulation cardEmulation = this.cardEmulation;
        ComponentName componentName = hceServiceComponent;
        // registerAidsForService sets the full list for the category, so the current list is read,
        // extended and written back. Example: [A, B] plus C registers [A, B, C]; adding B again
        // re-registers [A, B] unchanged. Returns false if the AID cannot be built.
        List<String> aids = cardEmulation.getAidsForService(componentName, "other");
        if (aids == null)
            aids = new ArrayList<String>();
        String aidStr;
        try {
            aidStr = aidBuilder.buildAid();
        }
        catch (HceLibException e1) {
            return false;
        }
        // prevent AID to be registered twice
        if (!aids.contains(aidStr)) {
            aids.add(aidStr);
        }
        // register the complete AID list in one operation
        return cardEmulation.registerAidsForService(componentName, "other", aids);
    }

    public final boolean unregisterAid(AidBuilder aidBuilder)
    {
        // get all registered aids
        CardEmulation cardEmulation = this.cardEmulation;
        // Reads the current "other" list for the handler component and builds this service's AID;
        // returns false if the AID cannot be built.
        ComponentName componentName = hceServiceComponent;
        List<String> aids = cardEmulation.getAidsForService(componentName, "other");
        if (aids == null)
            aids = new ArrayList<String>();
        String aidStr;
        try {
            aidStr = aidBuilder.buildAid();
        }
        catch (HceLibException e) {
            return false;
        }
        if (aids.contains(aidStr)) {
            aids.remove(aidStr);
        }
        // remove all AIDs if none is left, otherwise register the remaining ones
        if (aids.isEmpty()) {
            // Example: [A, C] minus C registers [A], while [C] minus C leaves nothing and the
            // category is removed. An AID that is not in the list causes the unchanged list to be
            // registered again.
            return cardEmulation.removeAidsForService(componentName, "other");
        }
        else {
            return cardEmulation.registerAidsForService(componentName, "other", aids);
        }
    }

    /**
     * Linear search on suffix and addressing mode together; returns the first match, or null.
     * Callers that already hold serviceLock re-enter it.
     */
    public final AidBuilder findService(long aidSuffix, AddressingMode addressingMode)
    {
        synchronized (serviceLock) {
            for (AidBuilder aidBuilder : aidBuilders) {
                if (aidBuilder.aidSuffix == aidSuffix && aidBuilder.mode == addressingMode) {
                    return aidBuilder;
                }
            }
        }
        return null;
    }

    public final void enableBusyServices()
    {
        synchronized (serviceLock) {
            long aidSuffix = 0;
            AddressingMode addressingMode = AddressingMode.MobileAppIdMode;
            // Same pass pattern as markNotReady: each pass takes the last Enabled_HCE_busy
            // builder. If registration fails, the builder stays busy and is picked again, so a
            // lasting failure uses up the n passes and the method returns with it still busy.
            for (int i = 0, n = aidBuilders.size(); i < n; i++) {
                // retry loop until no busy service is left
                boolean found = false;
                for (AidBuilder aidBuilder2 : aidBuilders) {
                    if (aidBuilder2.state == HceServiceState.ServiceStateEnabled_HCE_busy) {
                        aidSuffix = aidBuilder2.aidSuffix;
                        addressingMode = aidBuilder2.mode;
                        found = true;
                    }
                }
                if (!found) {
                    break;
                }
                AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
                if (aidBuilder != null) {
                    boolean is_enabled = registerAid(aidBuilder);
                    if (is_enabled) {
                        // ok
                        if (hceState != HceState.HceStateActive) {
                            // The first successful registration raises hceState to Active and
                            // reports it, so the later allServicesEnabled check in updateState
                            // does not report it twice.
                            hceState = HceState.HceStateActive;
                            if (sessionController != null) {
                                sessionController.setCallback(hceState);
                            }
                        }
                        aidBuilder.state = HceServiceState.ServiceStateEnabled;

                        if (sessionController != null) {
                            sessionController.activate(aidSuffix, addressingMode);
                        }
                    }
                }
            }
        }
    }

    public final void disableBusyServices()
    {
        synchronized (serviceLock) {
            long aidSuffix = 0;
            AddressingMode addressingMode = AddressingMode.MobileAppIdMode;
            // Each pass unregisters the last Disabled_HCE_busy builder and marks it Disabled on
            // success; on failure it stays busy until the passes run out. Deactivation was already
            // reported by disableService, so nothing is reported here.
            for (int i = 0, n = aidBuilders.size(); i < n; i++) {
                // retry loop until no busy service is left
                boolean found = false;
                synchronized (serviceLock) {
                    for (AidBuilder aidBuilder2 : aidBuilders) {
                        if (aidBuilder2.state == HceServiceState.ServiceStateDisabled_HCE_busy) {
                            aidSuffix = aidBuilder2.aidSuffix;
                            addressingMode = aidBuilder2.mode;
                            found = true;
                        }
                    }
                }
                if (!found) {
                    break;
                }
                AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
                if (aidBuilder != null) {
                    boolean is_enabled = unregisterAid(aidBuilder);
                    if (is_enabled) {
                        // ok
                        aidBuilder.state = HceServiceState.ServiceStateDisabled;
                    }
                }
            }
        }
    }

    public final void enableNotReadyServices()
    {
        synchronized (serviceLock) {
            long aidSuffix = 0;
            AddressingMode addressingMode = AddressingMode.MobileAppIdMode;
            // Re-registers not-ready builders, such as those demoted by markNotReady or refused by
            // enableService while NFC was off, using the same pass pattern; each success marks the
            // builder enabled and reports its activation.
            for (int i = 0, n = aidBuilders.size(); i < n; i++) {
                // retry loop until no not-ready service is left
                boolean found = false;
                for (AidBuilder aidBuilder2 : aidBuilders) {
                    if (aidBuilder2.state == HceServiceState.ServiceStateEnabled_HCE_not_ready) {
                        aidSuffix = aidBuilder2.aidSuffix;
                        addressingMode = aidBuilder2.mode;
                        found = true;
                    }
                }
                if (!found) {
                    break;
                }
                AidBuilder aidBuilder = findService(aidSuffix, addressingMode);
                if (aidBuilder != null) {
                    boolean is_enabled = registerAid(aidBuilder);
                    if (is_enabled) {
                        // ok
                        if (hceState != HceState.HceStateActive) {
                            hceState = HceState.HceStateActive;
                            if (sessionController != null) {
                                sessionController.setCallback(hceState);
                            }
                        }
                        aidBuilder.state = HceServiceState.ServiceStateEnabled;

                        if (sessionController != null) {
                            sessionController.activate(aidSuffix, addressingMode);
                        }
                    }
                }
            }
        }
    }

    public final void updateState() {
        synchronized (libCallback) {
            // This first switch handles only HceStateInit, so a move to InitDone is processed by
            // the second switch in the same call.
            switch (hceState) {
                case HceStateInit:
                    // check NFC and HCE state variables
                    if (!started) {  // only if HCE was started
                        // Before start, or after the loss of NFC has cleared started, the state
                        // machine stays in Init.
                        break;
                    }
                    if (!hceSupported) {
                        hceState = HceState.HceStateErrorNotSupported;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    }
                    else if (!nfcEnabled) {
                        // With NFC off, the state stays Init and started is cleared, so progress
                        // waits until the receiver sees NFC on.
                        started = false;  // reset started flag in case of no NFC
                        hceState = HceState.HceStateInit;
                        if (sessionController != null) {
                            sessionController.setStateListener(nfcState);
                        }
                    }
                    else {
                        hceState = HceState.HceStateInitDone;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    }
                    break;
            }

            // Acts on the state left by the first switch.
            switch (hceState) {
                case HceStateInitDone:
                    // check NFC and HCE state variables
                    if (!hceSupported) {
                        hceState = HceState.HceStateErrorNotSupported;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    } else if (!nfcEnabled) {
                        started = false;  // reset started flag in case of no NFC
                        hceState = HceState.HceStateInit;
                        if (sessionController != null) {
                            sessionController.setStateListener(nfcState);
                        }
                    } else {
                        // move not-ready and busy aid builders to their target state
                        enableNotReadyServices();
                        // Not-ready services are registered first, then busy-enabled ones, then
                        // busy-disabled ones are unregistered. The state becomes Active if any
                        // service ended up enabled, otherwise it stays InitDone.
                        enableBusyServices();
                        disableBusyServices();
                        if (allServicesEnabled()) {
                            if (hceState != HceState.HceStateActive) {
                                hceState = HceState.HceStateActive;
                                if (sessionController != null) {
                                    sessionController.setCallback(hceState);
                                }
                            }
                        }
                    }
                    break;

                // Idle is reached when no service is enabled; once NFC is on, pending services are
                // retried and Active is reported if any service is enabled.
                case HceStateIdle:
                    // check NFC state variable
                    if (nfcEnabled) {
                        // try to enable busy services
                        enableNotReadyServices();
                        enableBusyServices();
                        disableBusyServices();
                        if (allServicesEnabled()) {
                            hceState = HceState.HceStateActive;
                            if (sessionController != null) {
                                sessionController.setCallback(hceState);
                            }
                        }
                    }
                    break;

                // NotActive turns into Idle at once, or into Init if NFC is off; no callback is
                // reported for this step.
                case HceStateNotActive:
                    hceState = HceState.HceStateIdle;
                    // check NFC state variable
                    boolean nfc_enabled;
                    synchronized (this) {
                        nfc_enabled = nfcEnabled;
                    }
                    if (!nfc_enabled) {
                        hceState = HceState.HceStateInit;
                    }
                    break;

                case HceStateActive:
                    // Connected is taken when data has arrived, but if no service is enabled the
                    // state is overwritten with NotActive, which the final block turns into Idle
                    // or Init in the same call.
                    boolean is_active = connected;

                    // move to connected state when data was received
                    if (is_active) {
                        hceState = HceState.HceStateConnected;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    }
                    if (!allServicesEnabled()) {
                        hceState = HceState.HceStateNotActive;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    }
                    break;

                case HceStateConnected:
                    // On disconnect, listeners are told Disconnected, and the state returns to
                    // Active without a further report; deferred busy changes are applied if NFC is
                    // on.
                    is_active = connected;

                    // try to move busy services
                    if (!is_active) {
                        hceState = HceState.HceStateDisconnected;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                        hceState = HceState.HceStateActive;
                        if (nfcEnabled) {
                            // move all not-ready and busy aid builders to their target state
                            enableNotReadyServices();
                            enableBusyServices();
                            disableBusyServices();
                        }
                    }
                    if (!allServicesEnabled()) {
                        hceState = HceState.HceStateNotActive;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    }
                    break;

                // Reports Disconnected again, returns to Active, and drops to Idle when no service
                // is enabled.
                case HceStateDisconnected:
                    hceState = HceState.HceStateDisconnected;
                    if (sessionController != null) {
                        sessionController.setCallback(hceState);
                    }
                    hceState = HceState.HceStateActive;
                    // no enabled service left: move to the idle state
                    if (!allServicesEnabled()) {
                        hceState = HceState.HceStateIdle;
                        if (sessionController != null) {
                            sessionController.setCallback(hceState);
                        }
                    }
                    break;
            }

            // NotActive never survives a call: it becomes Idle, or Init when NFC is off. Example:
            // Active with no enabled service reports NotActive, and Idle is stored.
            if (hceState == HceState.HceStateNotActive) {
                hceState = HceState.HceStateIdle;
                // check NFC and HCE state variables
                boolean is_nfc_enabled;
                synchronized (this) {
                    is_nfc_enabled = nfcEnabled;
                }
                if (!is_nfc_enabled) {
                    hceState = HceState.HceStateInit;
                }
            }
        }
    }
}
