/*
 * Drives a Bluetooth LE GATT server and its controller from three sources: adapter state
 * broadcasts, server events arriving through the BleEventListener methods, and calls from the app.
 * Most events write a new value into state and then call runStateMachine. runStateMachine does the
 * work for that state, moves at most one step forward, reports to the callback, and starts the
 * controller once the machine is Idle and every service is enabled. In this class the server's
 * service list is iterated only under its listLock, and enableNotReadyServices takes serviceLock
 * before listLock. A mode requested through pendingMode takes effect only when the adapter reaches
 * On.
 */
package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

final class BleStateMachine implements BleEventListener
{
    /**
     * Passed to bleController.start whenever the machine starts the controller.
     */
    public final ArrayList<UUID> serviceUuids = new ArrayList<>(1);

    /**
     * In debug mode the constructor sets only config on it, otherwise only adapter; bleSupported
     * and handleAdapterStateChange read whichever applies.
     */
    public final BleAdapterManager adapterWrapper;
    public final BleGattServer serviceManager;
    public final BleController bleController;
    public final Context context;
    public final BleGattListener callback;
    /**
     * Fixed at construction: true if the package manager reports the LE feature, debug mode is on,
     * or the wrapper holds an adapter.
     */
    public final boolean bleSupported;

    /**
     * Starts as master; it is changed only in handleAdapterStateChange, together with the
     * controller's and the server's copies, so all three agree.
     */
    public BleLibMode currentMode;
    /**
     * Requested mode, applied on a later change of the adapter to On when supported; it is not
     * cleared afterwards, so it is compared again on each later On.
     */
    public BleLibMode pendingMode;


    /**
     * Current machine state: handlers set it, and runStateMachine acts on it and may replace it
     * with the next one.
     */
    public BleState state;

    /**
     * Last adapter state seen; starting at Unknown makes the first differing report count as a
     * change.
     */
    public BleAdapterState adapterState;

    /**
     * Throws before the receiver is registered if the context, the BluetoothManager or the
     * callback is missing, so a failed construction leaves no receiver behind; the GATT server is
     * still built before the callback is checked.
     */
    public BleStateMachine(Context context, final BleCallback aCallb) throws BleException2
    {
        this.context = context;
        if (this.context == null) throw new BleException2("Context not valid");

        BluetoothManager btManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager == null) throw new BleException2("No Bluetooth Support found");

        BleAdapterManager bleAdapterManager = new BleAdapterManager();
        if (BleAdapterManager.debugMode) {
            // Fake adapter creation.
            bleAdapterManager.config = new BleConfig();
        }
        else {
            // Normal adapter creation.
            bleAdapterManager.adapter = btManager.getAdapter();
        }
        adapterWrapper = bleAdapterManager;


        DeviceIdentity identity = new DeviceIdentity();
        // The same identity goes to the server and later to the controller, and this machine is
        // handed to the server as its event listener.
        this.serviceManager = new BleGattServer(context, btManager, adapterWrapper, identity, this);

        this.callback = aCallb;

        if (this.callback == null) throw new BleException2("Callback Object is not valid");

        // Register receiver for 'Bluetooth state changed' intent
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // stateReceiver is a field initializer, so it is already set here even though it is
        // declared below the constructor.
        this.context.registerReceiver(this.stateReceiver, stateFilter);

        this.currentMode = BleLibMode.BleLibModeMaster;
        // The machine waits here until an adapter broadcast drives it on.
        this.state = BleState.BleStateWaitForRadio;
        this.adapterState = BleAdapterState.BleAdapterStateUnknown;

        this.bleSupported = context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                || BleAdapterManager.debugMode
                || (adapterWrapper.adapter != null);

        // Built last because it needs the server and the starting mode.
        this.bleController =
                new BleController(this, identity, adapterWrapper, this.serviceManager, this.currentMode);
    }


    /**
     * Hands the UUID to the server's disableService and returns its result; its exceptions pass
     * through.
     */
    public final boolean connectService(final UUID uuid) throws BleException2 {
        return serviceManager.disableService(uuid);
    }



    /**
     * Builds the holder and its service outside the lock, then checks for the same UUID and adds
     * under listLock, so no other list user in this class can add that UUID in between. On a
     * duplicate the list stays unchanged. The characteristic objects are shared with the caller's
     * list.
     */
    public final void addService(final UUID uuid, final ArrayList<BleCharacteristic> properties) throws
            BleDuplicateServiceException, BleMessageException {
        GattServiceHolder holder = new GattServiceHolder(0);
        holder.characteristics = new ArrayList<>(10);
        holder.characteristics.addAll(properties);
        holder.state = BleServiceState.ServiceStateInit;

        // On failure the holder is never added to the list.
        if (!holder.createService(uuid)) {
            throw new BleMessageException("Error while create the Bluetooth Service");
        }

        BleGattServer manager = this.serviceManager;
        synchronized (manager.listLock) {
            boolean found = false;
            for (GattServiceHolder existing : manager.services) {
                if (existing.service.getUuid().equals(holder.service.getUuid())) {
                    found = true;
                }
            }
            if (found) {
                throw new BleDuplicateServiceException("Service already found.");
            }
            // Marked Added only once accepted, so a rejected holder stays in Init.
            holder.state = BleServiceState.ServiceStateAdded;
            manager.services.add(holder);
        }
    }

    public final void disconnectAllServices() {
        BleGattServer manager = this.serviceManager;
        // UUIDs are copied first, so disconnectService is never called while manager.services
        // is being iterated, nor with listLock held before forgetService takes serviceLock.
        ArrayList<UUID> uuids;
        synchronized (manager.listLock) {
            uuids = new ArrayList<>(manager.services.size());
            for (GattServiceHolder holder : manager.services) {
                uuids.add(holder.service.getUuid());
            }
        }
        for (UUID uuid : uuids) {
            try {
                // A failure for one UUID is dropped so the remaining services are still forgotten.
                manager.forgetService(uuid);
            }
            catch (BleException2 exp) {
                // Ignore.
            }
        }
    }


    /**
     * Only a service in Enabled state accepts writes. The first characteristic with a matching
     * UUID is used, and the whole value is written as one chunk at offset 0.
     */
    public final void writeCharacteristic(final UUID serviceUuid, final UUID characteristicUuid,
                             final byte[] value) throws BleException2 {

        GattServiceHolder holder = serviceManager.findService(serviceUuid);
        if (holder == null) {
            throw new ServiceNotFoundException("Service not found");
        }
        if (holder.state != BleServiceState.ServiceStateEnabled) {
            throw new ServiceWrongStateException("Service in wrong state");
        }
        BleCharacteristic characteristic = null;
        for (BleCharacteristic item : holder.characteristics) {
            if (item.gattCharacteristic.getUuid().equals(characteristicUuid)) {
                characteristic = item;
                break;
            }
        }
        if (characteristic == null) {
            throw new BleException("Characteristic not found");
        }
        characteristic.writeChunk(0, value);
        // Commit the written data: swap in the pending buffer and clear the previous one.
        int length = characteristic.offset = characteristic.length;
        byte[] previous = characteristic.readBuffer;
        characteristic.readBuffer = characteristic.writeBuffer;
        characteristic.writeBuffer = previous;
        Arrays.fill(previous, 0, length, (byte) 0);
        characteristic.length = 0;
    }

    /**
     * Runs the machine at once; its BleException2 reaches the caller.
     */
    public final void setState(BleState state) throws BleException2 {
        this.state = state;
        runStateMachine();
    }

    @Override
    public final void onWriteCompleted(GattServiceHolder holder, BleCharacteristic characteristic, final UUID uuid, int length) {
        // Forwards the event to the app callback; length is not passed on.
        if (this.callback != null) {
            this.callback.onCharacteristicRead(holder, characteristic, uuid);
        }
    }

    @Override
    public final boolean shouldAllowRead(
            GattServiceHolder holder,
            BleCharacteristic characteristic,
            final UUID uuid,
            int offset
    ) {
        // A read is allowed only when the callback reports the service for this holder and UUID;
        // offset plays no part, and the result is false without a callback.
        boolean result = false;
        if (this.callback != null) {
            result = this.callback.hasService(holder, uuid);
        }
        return result;
    }

    @Override
    public final void onReadCompleted(GattServiceHolder holder, BleCharacteristic characteristic, final UUID uuid, int length) {
        // Only holder, characteristic and uuid reach the callback; length is dropped.
        if (this.callback != null) this.callback.onCharacteristicWritten(holder, characteristic, uuid);
    }

    @Override
    public final void onServiceRemoved(GattServiceHolder holder) {
        if (this.callback != null) {
            this.callback.onServiceFound(holder);
        }
        // During a reset all services are being disabled on purpose, so no state change follows.
        if (state == BleState.BleStateReset) {
            return;
        }

        try {
            // Once any service is no longer enabled, the machine moves to Disabled, which
            // runStateMachine only reports to the callback.
            if (!serviceManager.allServicesEnabled()) {
                state = BleState.BleStateDisabled;
                runStateMachine();
            }
        }
        catch (BleException2 e) {
            handleGeneralError();
        }
    }

    @Override
    public final void onConnectionStateChanged(BleConnectionState aState) {
        switch (aState) {
            case BleConnectionStateConnected:
                this.state = BleState.BleStateConnected;
                break;

            case BleConnectionStateDisconnected:
                this.state = BleState.BleStateDisconnected;
                break;

            // Connecting leaves state unchanged, yet the machine still runs and the callback
            // receives the current state again.
            case BleConnectionStateConnecting:
                break;
        }
        try {
            // A Disconnected state here resets the server and stops the controller. After
            // reporting, it falls back to Idle and restarts the controller when every service is
            // enabled.
            runStateMachine();
        }
        catch (BleException2 aExp) {
            handleGeneralError();
        }
    }

    @Override
    public final void onServiceDisabled(GattServiceHolder holder) {
        if (callback != null) {
            callback.onServiceLost(holder);
        }
    }

    /**
     * ErrorGeneral has no case of its own, so the run only reports it; errors are swallowed so
     * this can be called from catch blocks without throwing again.
     */
    public final void handleGeneralError() {
        state = BleState.BleStateErrorGeneral;
        try {
            runStateMachine();
        }
        catch (final BleException2 exp) {
            // Ignore.
        }
    }

    public final void enableServices() throws BleException2 {
        BleGattServer manager = this.serviceManager;
        // Promotes each Enabling holder to Enabled under listLock, then notifies the server's
        // listener outside the lock, so listener code never runs while the list is held.
        ArrayList<GattServiceHolder> enabled = new ArrayList<>(10);
        synchronized (manager.listLock) {
            for (GattServiceHolder holder : manager.services) {
                if (holder.state == BleServiceState.ServiceStateEnabling) {
                    holder.state = BleServiceState.ServiceStateEnabled;
                    enabled.add(holder);
                }
            }
        }
        for (GattServiceHolder holder : enabled) {
            BleEventListener listener = manager.listener;
            if (listener != null) {
                listener.onServiceDisabled(holder);
            }
        }
        // The controller starts only after the last pending service has been promoted.
        if (serviceManager.allServicesEnabled()) {
            bleController.start(serviceUuids);
        }
    }

    @Override
    public final void onServiceReady() {
        try {
            enableServices();
        }
        catch (final BleException2 exp) {
            // An enabling error puts the machine into ErrorGeneral.
            handleGeneralError();
        }
    }

    /**
     * Does nothing unless the adapter is On. serviceLock is held for the whole pass and listLock
     * only while UUIDs are collected, so enableService runs with serviceLock held but not
     * listLock.
     */
    public final void enableNotReadyServices() throws BleException2 {
        BleGattServer manager = this.serviceManager;
        synchronized (manager.serviceLock) {
            if (manager.adapterManager.getAdapterState() == BleAdapterState.BleAdapterStateOn) {
                ArrayList<UUID> uuids = new ArrayList<>(10);
                synchronized (manager.listLock) {
                    for (GattServiceHolder holder : manager.services) {
                        if (holder.state == BleServiceState.ServiceStateEnabled_BLE_not_ready) {
                            uuids.add(holder.service.getUuid());
                        }
                    }
                }
                for (UUID uuid : uuids) {
                    manager.enableService(uuid);
                }
            }
        }
    }


    public final void runStateMachine() throws BleException2 {
        // Unknown means no transition: only a real next state replaces state after the switch.
        BleState nextState = BleState.BleStateUnknown;

        try {
            switch (state) {
                case BleStateReset:
                    // AttException during teardown is ignored, but the server is closed in every
                    // case before the machine waits for the radio again.
                    try {
                        serviceManager.disableAllServices();
                        bleController.stop();
                        bleController.closeConnection();
                    }
                    catch (AttException exp) {
                        // Ignore.
                    }
                    finally {
                        serviceManager.closeServer();
                    }
                    nextState = BleState.BleStateWaitForRadio;
                    break;

                case BleStateDisconnected:
                    // The server and its services stay for the next reader: it is opened only when
                    // the adapter is ready, and the machine advertises them again from Idle below.
                    serviceManager.reset();
                    bleController.stop();
                    bleController.closeConnection();
                    break;

                // State is set directly because nextState stays Unknown. The forced path closes
                // the server even if reset or stop fails, and it ends in ErrorNotActivated.
                case BleStateTurningOffForced:
                    try {
                        serviceManager.reset();
                        bleController.stop();
                    }
                    finally {
                        serviceManager.closeServer();
                    }
                    state = BleState.BleStateErrorNotActivated;
                    break;

                // Only one step is taken per call. From BleAdapterReady the server opens, state
                // becomes InitDone and the callback sees InitDone; the next run moves to Idle,
                // where the controller may start.
                case BleStateBleAdapterReady:
                    serviceManager.openServer();
                    nextState = BleState.BleStateInitDone;
                    break;

                case BleStateInitDone:
                    nextState = BleState.BleStateIdle;
                    break;

                case BleStateWaitForRadio:
                    // Until the radio is on, the controller is kept stopped.
                    bleController.stop();
                    break;

                case BleStateTurningOff:
                    // Scanning is stopped only in master mode. After this step the server is
                    // closed.
                    if (bleController.mode == BleLibMode.BleLibModeMaster)
                    {
                        bleController.scanAdvertiser.stopScan();
                    }
                    serviceManager.closeServer();
                    serviceManager.gattServer = null;
                    break;

                case BleStateIdle:
                    break;

                case BleStateConnected:
                    break;

                case BleStateDisabled:
                    break;

                case BleStateUnknown:
                    break;

                // States without a case, such as ErrorGeneral, ErrorNotSupported and
                // ErrorNotActivated, make no transition and are only reported.
                default:
                    nextState = BleState.BleStateUnknown;
            }

            if (nextState != BleState.BleStateUnknown) {
                state = nextState;
            }

            if(callback != null) {
                // The callback sees Disconnected before it is rewritten to Idle below.
                callback.onStateChanged(state);
            }

            // -->> calls back
            if (state == BleState.BleStateDisconnected) {
                state = BleState.BleStateIdle;
            }
            // For example, after Disconnected with every service enabled, state becomes Idle and
            // the controller starts again with serviceUuids in the same call.
            if ((state == BleState.BleStateIdle) && (serviceManager.allServicesEnabled())) {
                bleController.start(serviceUuids);
            }
            // <<-- end call backs
        }
        catch (AttException exp) {
            throw new BleException2(exp);
        }
        catch (ServiceNotFoundException exp) {
            throw new BleException2(exp);
        }
        catch (ServiceWrongStateException exp) {
            throw new BleException2(exp);
        }
        catch (Exception exp) {
            throw new BleException2(exp);
        }
    }

    /**
     * Ignores the intent's extras and reads the new state from the adapter wrapper. The machine
     * runs only when that state differs from the recorded one, and its errors are dropped.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver()
    {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ((intent != null) &&
                    (intent.getAction() != null) &&
                    (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)))
            {
                if (handleAdapterStateChange()) {
                    try {
                        runStateMachine();
                    }
                    catch (BleException2 exp) {
                        // Ignore.
                    }
                }
            }
        }
    };

    /**
     * Detects changes in the Bluetooth Adapter state and records the change.
     *
     * @return True if the Bluetooth Adapter state has changed. False otherwise.
     */
    public final boolean handleAdapterStateChange() {
        final BleAdapterState newState = this.adapterWrapper.getAdapterState();
        if (newState != this.adapterState) {
            this.adapterState = newState;

            // The emulator check is evaluated on each change, while bleSupported was fixed at
            // construction.
            boolean supported = EmulatorDetector.isEmulator() || this.bleSupported;
            // Short-circuit in emulators and environments without support.
            if (!supported) {
                // Returning true makes the receiver run the machine, which only reports this
                // state.
                this.state = BleState.BleStateErrorNotSupported;
                return true;
            }

            switch (newState)
            {
                case BleAdapterStateOn:
                    BleLibMode newMode = pendingMode;
                    // A new mode is tried only when one is pending, it differs from the current
                    // one, and the adapter still reports On when queried again.
                    if ((newMode != null) && (newMode != this.currentMode)
                            && (this.adapterWrapper.getAdapterState() == BleAdapterState.BleAdapterStateOn)
                            && (EmulatorDetector.isEmulator() || this.bleSupported)) {
                        // Check if support the new mode.
                        switch (newMode) {
                            case BleLibModeSlave:
                                // Requires multiple advertisement support.
                                if (BleAdapterManager.debugMode) {
                                    // In debug mode slave support comes from the fake config: its
                                    // adapter state must be STATE_ON and it must be enabled.
                                    BleConfig config = this.adapterWrapper.config;
                                    supported = (config.adapterState == BluetoothAdapter.STATE_ON)
                                            && config.enabled;
                                }
                                else {
                                    supported = this.adapterWrapper.adapter.isMultipleAdvertisementSupported();
                                }
                                break;

                            case BleLibModeMaster:
                                supported = true;
                                break;

                            default:
                                supported = false;
                                break;
                        }

                        // Otherwise stay with the current mode.
                        if (supported) {
                            this.currentMode = newMode;
                            this.bleController.mode = newMode;
                            this.serviceManager.role_ = newMode;
                            if (this.callback != null) {
                                this.callback.onModeChanged(newMode);
                            }
                        }
                    }

                    // The adapter counts as ready whether or not the mode changed.
                    this.state = BleState.BleStateBleAdapterReady;
                    break;

                case BleAdapterStateTurningOn:
                    this.state = BleState.BleStateWaitForRadio;
                    break;

                case BleAdapterStateTurningOff:
                    this.state = BleState.BleStateTurningOff;
                    break;

                case BleAdapterStateOff:
                    // Off seen after TurningOff ends in ErrorNotActivated directly, because
                    // TurningOff already closed the server. Off seen without it first takes the
                    // forced path, which closes the server.
                    if (this.state != BleState.BleStateTurningOff) {
                        this.state = BleState.BleStateTurningOffForced;
                    }
                    else if (this.state == BleState.BleStateTurningOffForced) {
                        // Ignore.
                    }
                    else {
                        this.state = BleState.BleStateErrorNotActivated;
                    }
                    break;

                default:
                // Still returns true, so the receiver reruns the current state.
                case BleAdapterStateUnknown:
                    // Do nothing.
                    break;

            } // switch()

            return true;
        }
        else {
            // The BLE adapter state has not changed.
            return false;
        }

    }

    static { InstanceHolder.ensureInstance(); }

} // class BleStateMachine
