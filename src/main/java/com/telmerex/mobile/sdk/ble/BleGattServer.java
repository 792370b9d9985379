/*
 * Runs the device side of a GATT server: it opens an Android BluetoothGattServer with itself as
 * callback, keeps a list of GattServiceHolder entries whose state follows adding, enabling and
 * disabling, and serves characteristic reads and writes from each BleCharacteristic's pair of
 * buffers. Adding or removing a service holds the single-permit gattLock; for an add the permit is
 * released in onServiceAdded, which also wakes enableService through waitLock and
 * serviceAddResult. Written data collects in writeBuffer and, once complete, is swapped into
 * readBuffer, where offset marks the readable length that reads return in chunks. Requests from a
 * device other than identity.deviceRecord, or for unknown or not enabled services, get an ATT
 * error status and a disconnect.
 */
package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * @hide
 */
public final class BleGattServer extends BluetoothGattServerCallback {

    static {
        InstanceHolder.ensureInstance();
    }

    public Context context;
    public BluetoothManager bluetoothManager;
    public BluetoothGattServer gattServer = null;
    public final BleAdapterManager adapterManager;
    /**
     * Shared record of the current device; requests are served only for
     * identity.deviceRecord.device, and its uuid is what the listener receives.
     */
    public final DeviceIdentity identity;
    /**
     * Guards iteration and lookup over services; where both locks are held, serviceLock is taken
     * first.
     */
    public final Object listLock;
    public final Object serviceLock;
    /**
     * Monitor on which enableService waits up to one second for onServiceAdded to call notifyAll.
     */
    public final Object waitLock;


    public final List<GattServiceHolder> services;
    public GattServiceHolder currentService;
    /**
     * Cached targets of the last read and write, reused when the next request names the same
     * characteristic UUID and it still belongs to the resolved service.
     */
    public BleCharacteristic lastReadCharacteristic;
    public BleCharacteristic lastWriteCharacteristic;

    /**
     * Set together when a prepared-write sequence starts and cleared together on execute, cancel,
     * a switch to a plain write, reset or an error.
     */
    public boolean prepareActive;
    public boolean preparing;
    /**
     * State of a chunked read: whether one is running, the offset of its first request, and the
     * listener's permission, all kept across the requests that continue it.
     */
    public boolean readInProgress;
    public int readOffset;
    public boolean readAllowed;

    /**
     * One permit, held while a service add or remove is pending with the stack.
     */
    public final Semaphore gattLock;
    /**
     * May be null; each call on it is guarded, and with no listener every read is refused.
     */
    public final BleEventListener listener;

    public BleLibMode role_;
    public BleConnectionState connectionState;
    /**
     * Chunk size used to decide when a read reaches its last chunk; starts at 22 and becomes the
     * negotiated MTU minus one in onMtuChanged.
     */
    public int mtu;
    /**
     * Outcome handed from onServiceAdded to the waiting enableService; cleared before each add and
     * again after it is read.
     */
    public boolean serviceAddResult;


    public BleGattServer(Context context, BluetoothManager bluetoothManager, BleAdapterManager adapterManager, DeviceIdentity identity, BleEventListener listener) {
        super();

        this.context = context;
        this.bluetoothManager = bluetoothManager;
        this.adapterManager = adapterManager;
        this.identity = identity;
        this.serviceLock = new Object();
        this.listLock = new Object();
        this.waitLock = new Object();
        this.listener = listener;

        // The synchronized list does not lock its iterators, so loops over services still need
        // listLock.
        services = Collections.synchronizedList(new ArrayList<GattServiceHolder>(50));
        currentService = null;
        lastReadCharacteristic = null;
        lastWriteCharacteristic = null;
        prepareActive = false;

        preparing = false;
        readInProgress = false;
        readOffset = 0;
        readAllowed = false;
        serviceAddResult = false;
        gattLock = new Semaphore(1);

        // Starts as master, so the slave-only handling in onConnectionStateChange is skipped until
        // role_ is changed.
        role_ = BleLibMode.BleLibModeMaster;
        connectionState = BleConnectionState.BleConnectionStateDisconnected;

        mtu = 22;
    }

    /**
     * Takes the permit and asks the stack to add the service; on success the permit stays held
     * until onServiceAdded releases it. If the stack already has the service or refuses it, the
     * permit is released here and false is returned; any exception, including the null-service
     * one, releases it and is rethrown wrapped in an AttException.
     */
    public final boolean addService(GattServiceHolder service) throws AttException {
        boolean retValue = false;
        synchronized (serviceLock) {
            // if we have a gatt server we try to add the service
            acquireLock();
            try {
                BluetoothGattService gattService = service.service;
                if(gattService == null){
                    throw new AttException("Gatt service is null");
                }
                if (gattServer.getServices().contains(gattService)) {
                    retValue = false;
                    releaseLock();
                } else {
                    retValue = gattServer.addService(gattService);
                    if(!retValue)
                        releaseLock();
                }
            } catch (Exception ex) {
                releaseLock();
                throw new AttException(ex);
            }
        }
        return retValue;
    }

    /**
     * Returns true only if onServiceAdded reported success within about a second; with the adapter
     * off or no server it parks the service as Enabled_BLE_not_ready and returns false.
     */
    public final boolean enableService(UUID serviceUuid) throws ServiceNotFoundException, AttException, ServiceWrongStateException {
        boolean retValue = false;
        synchronized (serviceLock) {
            // locate the service in our service list
            GattServiceHolder service = findService(serviceUuid);
            if (service != null) {
                // Init and Enabling are rejected with ServiceWrongStateException; the other four
                // states may be enabled again.
                if (!(service.state == BleServiceState.ServiceStateAdded ||
                        service.state == BleServiceState.ServiceStateDisabled ||
                        service.state == BleServiceState.ServiceStateEnabled ||
                        service.state == BleServiceState.ServiceStateEnabled_BLE_not_ready))
                    throw new ServiceWrongStateException("Service in wrong state: " + service.state);

                // Any adapter state other than fully on, including turning on, counts as not
                // ready.
                boolean blestatus = adapterManager.getAdapterState() == BleAdapterState.BleAdapterStateOn;
                if (!blestatus) {
                    service.state = BleServiceState.ServiceStateEnabled_BLE_not_ready;
                    return false;
                }
                if (gattServer == null) {
                    // no gatt server yet: mark the service as not ready
                    service.state = BleServiceState.ServiceStateEnabled_BLE_not_ready;
                } else {
                    // Cleared before the add so a true left from an earlier add is not taken as
                    // this add's result.
                    serviceAddResult = false;
                    if (!addService(service)) {
                        return false;
                    }

                    // wait for onServiceAdded unless it has already reported
                    if(!serviceAddResult) {
                        try {
                            synchronized (waitLock) {
                                // The one-second timeout bounds the wait if the callback never
                                // arrives; serviceAddResult is then still false and false is
                                // returned.
                                waitLock.wait(1000L);
                            }
                        } catch (Exception e) {
                            serviceAddResult = false;
                        }
                    }
                    retValue = serviceAddResult;
                    serviceAddResult = false;
                }
            } else {
                throw new ServiceNotFoundException("Service " + serviceUuid + "not found");
            }
        }
        return retValue;
    }

    /**
     * Marks the service Disabled even with no server, then removes it from the stack; returns
     * false for an unknown UUID or no server, and otherwise true or an AttException from
     * removeServiceFromServer.
     */
    public final boolean disableService(UUID serviceUuid) throws BleException2 {
        boolean result = false;
        synchronized (serviceLock) {
            // locate the service in our service list
            GattServiceHolder service = findService(serviceUuid);
            if (service != null) {
                service.state = BleServiceState.ServiceStateDisabled;

                if (gattServer == null)
                    result = false;
                else result = removeServiceFromServer(service);
            }
        }
        return result;
    }

    /**
     * Only Enabled services are removed from the stack, but every entry, whatever its state, is
     * then dropped from the list. The list is copied under listLock and disableService is called
     * without holding it.
     */
    public final void disableAllServices() throws BleException2 {
        if (gattServer == null)
            throw new AttException("No Valid GATT Server found");

        ArrayList<GattServiceHolder> servicesToDisable = new ArrayList<GattServiceHolder>(10);
        synchronized (listLock) {
            for (GattServiceHolder service : services) {
                if (service.state == BleServiceState.ServiceStateEnabled)
                    servicesToDisable.add(service);
            }
        }
        for (GattServiceHolder service : servicesToDisable)
            disableService(service.service.getUuid());
        synchronized (listLock) {
            services.clear();
        }
    }

    public final boolean allServicesEnabled() {
        synchronized (listLock) {
            // true as soon as one service is enabled
            for (GattServiceHolder entry : services) {
                if (entry.state == BleServiceState.ServiceStateEnabled)
                    return true;
            }
            return false;
        }
    }

    /**
     * The false argument asks for a direct connect rather than autoConnect. A refusal or any
     * exception becomes an AttException, so a normal return is always true; on success the record
     * becomes the current device and the kept uuid of the previous one is cleared.
     */
    public final boolean connectDevice(BleDeviceInfo deviceInfoRecord) throws AttException {
        if (gattServer == null)
            throw new AttException("No Valid GATT Server found");
        if (deviceInfoRecord.device == null)
            throw new AttException("No Valid device found");

        // connect to the device
        boolean result;
        BluetoothDevice currentDevice = deviceInfoRecord.device;
        try {
            result = gattServer.connect(currentDevice, false);
        } catch (Exception e) {
            throw new AttException(e);
        }
        if (result == false) {
            throw new AttException("Error while connecting to device.");
        }
        // set it as current master/connected device
        identity.deviceRecord = deviceInfoRecord;
        identity.uuid = null;
        return result;
    }

    /**
     * The record is cleared right after the cancel request, without waiting for
     * onConnectionStateChange to report the disconnect.
     */
    public final void cancelConnection() throws AttException {
        BleDeviceInfo deviceInfoRecord = identity.deviceRecord;
        // gattServer is read once into a local so the null check and the call use the same server.
        BluetoothGattServer server = gattServer;
        if (server == null)
            throw new AttException("No Valid GATT Server found");
        if (deviceInfoRecord == null || deviceInfoRecord.device == null)
            throw new AttException("No Valid device found");

        // disconnect the current device
        BluetoothDevice currentDevice = deviceInfoRecord.device;
        try {
            server.cancelConnection(currentDevice);
        } catch (Exception e) {
            throw new AttException(e);
        }
        // The dropped device's uuid is kept in identity.uuid before the record is cleared.
        if(identity.deviceRecord != null){
            identity.uuid = identity.deviceRecord.uuid;
            identity.deviceRecord.device = null;
            identity.deviceRecord.uuid = null;
            identity.deviceRecord = null;
        }
    }

    /**
     * A repeated call only resets connectionState; an exception from openGattServer ends the
     * attempts at once and is rethrown as AttException.
     */
    public final void openServer() throws AttException {
        synchronized (serviceLock) {
            connectionState = BleConnectionState.BleConnectionStateDisconnected;
            // if we already have opened a server, return
            if (gattServer != null)
                return;

            int counter = 0;
            // at most 5 attempts
            while (gattServer == null) {
                try {
                    gattServer = bluetoothManager.openGattServer(context, this);
                } catch (Exception e) {
                    throw new AttException(e);
                }
                counter++;
                // Trace: attempts 1 and 2 retry at once, attempts 3 and 4 are followed by a 100 ms
                // sleep even when they succeed, and the loop gives up after attempt 5.
                if (counter > 4) {
                    break;
                }
                else if(counter > 2) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (gattServer == null){
                throw new AttException("No Gatt Server found");
            }
            // Starts the new server with no services, so the contains check in addService sees
            // only what this class adds.
            gattServer.clearServices();
        }
    }

    /**
     * Errors from close are ignored, so the reference is always dropped and the state reset, and a
     * later openServer opens a new server.
     */
    public final void closeServer() {
        synchronized (serviceLock) {
            if (gattServer != null) {
                try {
                    gattServer.close();
                } catch (Exception ex){}
                connectionState = BleConnectionState.BleConnectionStateDisconnected;
                gattServer = null;
            }
        }
    }

    /**
     * Both locks are held so no add, enable or lookup interleaves while an Enabled service is
     * taken off the stack and its entry removed; a missing UUID raises ServiceNotFoundException.
     */
    public final void forgetService(UUID serviceUuid) throws BleException2 {
        synchronized (serviceLock) {
            synchronized (listLock) {
                GattServiceHolder service = findService(serviceUuid);
                if (service != null) {
                    // if its enabled, disable it first
                    if (service.state == BleServiceState.ServiceStateEnabled)
                        disableService(serviceUuid);
                    // remove the service
                    services.remove(service);
                } else {
                    throw new ServiceNotFoundException("Service not found");
                }
            }
        }
    }

    //Gatt Method
    @Override
    public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        try {
            if (role_ == BleLibMode.BleLibModeSlave) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED: {
                        // A second connect report while already connected with a current device is
                        // dropped without notifying the listener.
                        if (connectionState == BleConnectionState.BleConnectionStateConnected &&
                                (identity.deviceRecord != null))
                            return;
                    }
                    break;
                    case BluetoothProfile.STATE_DISCONNECTED: {
                        // Only a disconnect of the current device clears the record, keeping its
                        // uuid in identity.uuid.
                        if (identity.deviceRecord != null && device.equals(identity.deviceRecord.device)) {
                            if (identity.deviceRecord != null) {
                                identity.uuid = identity.deviceRecord.uuid;
                                identity.deviceRecord.device = null;
                                identity.deviceRecord.uuid = null;
                                identity.deviceRecord = null;
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            // Events for a device other than the current one are ignored; with no current device,
            // every event goes on.
            if (identity.deviceRecord != null && identity.deviceRecord.device != null && !identity.deviceRecord.device.equals(device))
                return;
            // Failed transitions leave connectionState unchanged and are not reported.
            if (status != BluetoothGatt.GATT_SUCCESS)
                return;
            // Each successful state change resets the chunk size to its default.
            mtu = 22;
            // Only connected and disconnected change connectionState; for other states the
            // listener below still gets the unchanged state.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED: {
                    connectionState = BleConnectionState.BleConnectionStateConnected;
                }
                break;
                case BluetoothProfile.STATE_DISCONNECTED: {
                    connectionState = BleConnectionState.BleConnectionStateDisconnected;
                }
                break;
                default: {
                    break;
                }
            }

            // notify our listener
            if (listener != null)
                listener.onConnectionStateChanged(connectionState);
        } catch (Exception ex) {
        }
    }


        // Gatt Method
    @Override
    public final void onServiceAdded(int status, BluetoothGattService service) {
        //release lock
        boolean success = true;
        // The permit taken in addService is released first, whatever the status, so later adds and
        // removes are not blocked.
        try {
            try {
                releaseLock();
            } catch (AttException ex){}

            if (status != BluetoothGatt.GATT_SUCCESS)
                throw new Exception("Service add failed");

            // On success the holder moves to Enabling, and the listener is told through
            // onServiceReady.
            synchronized (listLock){
                GattServiceHolder serviceHolder = findService(service.getUuid());
                if(serviceHolder != null)
                    serviceHolder.state = BleServiceState.ServiceStateEnabling;
                else throw new Exception("getService is null");
            }
            if(listener != null)
                listener.onServiceReady();
        } catch (Exception ex){
            success = false;
        }
        // Set before notifyAll so the woken enableService reads it; any failure, including an
        // unknown UUID, reports false.
        serviceAddResult = success;
        // wake up the thread waiting in enableService
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    // Gatt Method
    @Override
    public final void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        // A cancelled execute, or one with no prepared write pending or no target characteristic,
        // only resets the prepare flags; these paths send no response.
        if (!execute) {
            // reset read/write
            preparing = false;
            prepareActive = false;
            return;
        }
        if(!preparing) {
            preparing = false;
            prepareActive = false;
            return;
        } else if(lastWriteCharacteristic == null){
            preparing = false;
            prepareActive = false;
            return;
        } else {
            try{
                BleDeviceInfo deviceInfoRecord = identity.deviceRecord;
                if (deviceInfoRecord == null)
                    deviceInfoRecord = null;
                // Commits the prepared write. Example: with length 32, offset becomes 32,
                // readBuffer then holds those 32 bytes, and the first 32 bytes of the old read
                // buffer, now writeBuffer, are zeroed.
                int dataLength = lastWriteCharacteristic.length;
                lastWriteCharacteristic.offset = dataLength;
                // swap read and write buffers
                byte[] swap = lastWriteCharacteristic.readBuffer;
                lastWriteCharacteristic.readBuffer = lastWriteCharacteristic.writeBuffer;
                lastWriteCharacteristic.writeBuffer = swap;
                // clear the buffer so we are ready for next time
                Arrays.fill(lastWriteCharacteristic.writeBuffer, 0, dataLength, (byte) 0x00);
                lastWriteCharacteristic.length = 0;
                // Offset 0 and no value acknowledge the execute.
                sendResponse(requestId, 0, null);
                // notify our listener about payload completion
                if (listener != null)
                    listener.onWriteCompleted(currentService, lastWriteCharacteristic, deviceInfoRecord.uuid, 0);
            } catch (Exception ex){
            } finally {
                // Reset in finally so a failure in the commit or the listener still ends the
                // prepared write.
                preparing = false;
                prepareActive = false;
            }
        }
    }
    //Gatt Method
    @Override
    public final void onNotificationSent(BluetoothDevice device, int status) { }

    //Gatt Method
    @Override
    public final void onMtuChanged(BluetoothDevice device, int size) {
        BleDeviceInfo deviceInfoRecord = identity.deviceRecord;
        if (deviceInfoRecord == null)
            deviceInfoRecord = null;
        if (deviceInfoRecord == null || device == null)
            return;
        // Only the current device's MTU is taken.
        if (!deviceInfoRecord.device.equals(device))
            return;
        // Example: a negotiated MTU of 185 gives a chunk size of 184.
        mtu = size -1;
    }

    //Gatt Method
    @Override
    public final void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                            BluetoothGattCharacteristic characteristic) {
        BleDeviceInfo deviceInfoRecord = identity.deviceRecord;
        if (deviceInfoRecord == null)
            deviceInfoRecord = null;
        // With no current device, or a null device, the request gets no response at all.
        if (deviceInfoRecord == null || device == null)
            return;

        GattServiceHolder tmpService = null;

        try {
            // A read from a device other than the current one is rejected with insufficient
            // resources and a disconnect.
            if (!deviceInfoRecord.device.equals(device))
                throw new AttException(AttError.AttErrorInsufficientResources);
            UUID serviceUuid = characteristic.getService().getUuid();
            if (currentService == null || !currentService.service.getUuid().equals(serviceUuid))
                tmpService = findService(serviceUuid);
            else tmpService = currentService;

            if (tmpService == null)
                throw new AttException(AttError.AttErrorInvalidHandle);
            if (tmpService.state != BleServiceState.ServiceStateEnabled)
                throw new AttException(AttError.AttErrorInvalidHandle);
            UUID characteristicUuid = characteristic.getUuid();

            BleCharacteristic tmpCharacteristic = null;
            // The cache is used only if the UUID matches and the characteristic belongs to the
            // resolved service, so one with the same UUID under another service is never served
            // from it.
            if (lastReadCharacteristic == null || !lastReadCharacteristic.gattCharacteristic.getUuid().equals(characteristicUuid) || !tmpService.characteristics.contains(lastReadCharacteristic))
                tmpCharacteristic = findCharacteristic(tmpService, characteristicUuid);
            else tmpCharacteristic = lastReadCharacteristic;

            if (tmpCharacteristic == null)
                throw new AttException(AttError.AttErrorInvalidHandle);

            // Compared before the cache is updated, so it tells whether this request has the same
            // target as the previous read.
            final boolean sameCharacteristic = tmpCharacteristic == lastReadCharacteristic;
            currentService = tmpService;
            lastReadCharacteristic = tmpCharacteristic;
            // The characteristic's offset is the readable length; an offset past it is an
            // invalid-offset error, while an offset equal to it is allowed and gets an empty
            // payload.
            if (offset > tmpCharacteristic.offset)
                throw new AttException(AttError.AttErrorInvalidOffset);
            // True when this chunk reaches the end. Example: with 50 readable bytes and mtu 22,
            // offsets 0 and 22 give 22 and 44, not past 50, while offset 44 gives 66, so the third
            // request is the last; with exactly 22 bytes, offset 0 is not last and a request at 22
            // gets an empty payload and ends the read.
            final boolean fillMax = offset + mtu > tmpCharacteristic.offset;
            // check now if we are in the process of doing a chunk read
            if (!readInProgress || offset == 0 || !sameCharacteristic) {
                readInProgress = true;
                readOffset = offset;
                if(listener != null)
                    readAllowed = listener.shouldAllowRead(tmpService, tmpCharacteristic, deviceInfoRecord.uuid, offset);
                else readAllowed = false;
            }
            // check if the client is allowed to read
            if (!readAllowed) {
                // send response
                sendResponse(requestId, 0, null);
                // A refused read is answered with success and no data rather than an ATT error,
                // and the read state is cleared so the next request asks the listener again.
                readInProgress = false;
                readAllowed = false;
                readOffset = 0;
                return;
            }

            // The whole remainder from offset is sent, not one mtu-sized chunk.
            int payloadLength = tmpCharacteristic.offset;
            byte[] payload;
            if(offset > payloadLength)
                payload = new byte[0];
            else payload = Arrays.copyOfRange(tmpCharacteristic.readBuffer, offset, payloadLength);

            sendResponse(requestId, offset, payload);

            // onReadCompleted gets readOffset, the offset where this read began, not the offset of
            // the last chunk.
            if (fillMax) {
                // in case of success notify our listener if we have finished the read (last chunk)
                if (listener != null)
                    listener.onReadCompleted(tmpService, tmpCharacteristic, deviceInfoRecord.uuid, readOffset);
                readInProgress = false;
                readAllowed = false;
                readOffset = 0;
            }
        } catch (AttException ex) {
            // Each AttException thrown in this method carries an AttError, whose code becomes the
            // response status before the link is cancelled.
            disconnectWithError(device, requestId, ex.getAttError().getCode());
        }
    }


    //Gatt Method
    @Override
    public final void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        GattServiceHolder tmpService = null;
        BleCharacteristic tmpCharacteristic = null;
        BleDeviceInfo data;

        if (device == null)
            return;

        DeviceIdentity curConnection = identity;
        if (curConnection.deviceRecord == null)
            data = null;
        else data = curConnection.deviceRecord;

        // no device connected yet
        if (data == null){
            // A write with no current device makes the writer the current device; if that still
            // leaves no record, the request gets no response.
            identity.setDevice(device);
        }
        data = identity.deviceRecord;
        if(data == null)
            return;

        try {
            // Writes from any other device are rejected with write-not-permitted.
            if (!data.device.equals(device))
                throw new AttException(AttError.AttErrorWriteNotPermitted);
            UUID serviceUuid = characteristic.getService().getUuid();
            if (currentService == null || !currentService.service.getUuid().equals(serviceUuid))
                tmpService = findService(serviceUuid);
            else tmpService = currentService;
            if (tmpService == null)
                throw new AttException(AttError.AttErrorInvalidHandle);
            if (tmpService.state != BleServiceState.ServiceStateEnabled)
                throw new AttException(AttError.AttErrorInvalidHandle);
            UUID characteristicUuid = characteristic.getUuid();
            if (lastWriteCharacteristic == null || !lastWriteCharacteristic.gattCharacteristic.getUuid().equals(characteristicUuid) || !tmpService.characteristics.contains(lastWriteCharacteristic)) {
                tmpCharacteristic = findCharacteristic(tmpService, characteristicUuid);
            } else {
                tmpCharacteristic = lastWriteCharacteristic;
            }
            if (tmpCharacteristic == null)
                throw new AttException(AttError.AttErrorInvalidHandle);

            currentService = tmpService;
            lastWriteCharacteristic = tmpCharacteristic;

            // check if we need to switch from prepare write to normal write
            if (!preparedWrite && preparing) {
                // we were preparing but now have a normal write - reset the buffers
                prepareActive = false;
                preparing = false;
                // clear the buffer so we are ready for next time
                Arrays.fill(tmpCharacteristic.writeBuffer, 0, tmpCharacteristic.length, (byte) 0x00);
                tmpCharacteristic.length = 0;
                // ..and also the read buffer
                Arrays.fill(tmpCharacteristic.readBuffer, 0, tmpCharacteristic.offset, (byte) 0x00);
                tmpCharacteristic.offset = 0;
            }

            // check if we have just started doing a prepared write
            if (preparedWrite && !prepareActive) {
                prepareActive = true;
                preparing = true;
            }
            int writeLength = value.length;
            // The chunk must fit in maxLength. Example: maxLength 100, offset 90 and 12 bytes give
            // 102, so the write is rejected, its pending data is cleared and the link is
            // cancelled.
            if (writeLength + offset > tmpCharacteristic.maxLength)
                throw new AttException(AttError.AttErrorInvalidHandle);
            tmpCharacteristic.writeChunk(offset, value);
            // The written offset and value are sent back in the response.
            sendResponse(requestId, offset, value);
            // After the reset above, preparing is always false for a plain write, so this equals
            // !preparedWrite; prepared chunks wait for onExecuteWrite to commit them.
            boolean completed = !preparedWrite && !preparing;
            if (completed) {
                // we have reached the end - swap the buffers
                int dataLength = tmpCharacteristic.length;
                // The same commit as in onExecuteWrite, except that the listener receives this
                // request's offset.
                tmpCharacteristic.offset = dataLength;
                // swap read and write buffers
                byte[] swap = tmpCharacteristic.readBuffer;
                tmpCharacteristic.readBuffer = tmpCharacteristic.writeBuffer;
                tmpCharacteristic.writeBuffer = swap;
                // clear the buffer so we are ready for next time
                Arrays.fill(tmpCharacteristic.writeBuffer, 0, dataLength, (byte) 0x00);
                tmpCharacteristic.length = 0;
                // notify our listener about payload completion
                if (listener != null)
                    listener.onWriteCompleted(tmpService, tmpCharacteristic, data.uuid, offset);
            }
        } catch (AttException ex) {
            // Only the pending write data is discarded; the readable buffer is kept.
            if (tmpCharacteristic != null) {
                Arrays.fill(tmpCharacteristic.writeBuffer, 0, tmpCharacteristic.length, (byte) 0x00);
                tmpCharacteristic.length = 0;
            }
            disconnectWithError(device, requestId, ex.getAttError().getCode());
        }
    }

    //Gatt Method
    @Override
    public final void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
                                        BluetoothGattDescriptor descriptor) { }

    //Gatt Method
    @Override
    public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                         BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded,
                                         int offset, byte[] value) { }

    /**
     * Taking and at once releasing the permit waits up to a second for a pending add or remove to
     * finish; a timeout is ignored and the method goes on.
     */
    public final void setServicesNotReady() throws BleException2 {
        try{
            acquireLock();
            releaseLock();
        } catch (AttException ex){
        }
        synchronized (listLock) {
            for (GattServiceHolder service : services) {
                if (service.state == BleServiceState.ServiceStateEnabled) {
                    // disableService first sets Disabled, which is then overwritten with
                    // Enabled_BLE_not_ready, a state enableService accepts later.
                    disableService(service.service.getUuid());
                    service.state = BleServiceState.ServiceStateEnabled_BLE_not_ready;
                }
            }
        }
    }
    /**
     * Drops the cached targets and read and prepare state, restores the default chunk size and
     * Disconnected, and zeroes the used part of each characteristic's buffers; services and their
     * states are kept.
     */
    public final void reset(){
        // Reset current service and characteristics
        currentService = null;
        lastReadCharacteristic = null;
        lastWriteCharacteristic = null;
        // Reset prepare write
        prepareActive = false;
        preparing = false;

        readInProgress = false;
        readOffset = 0;
        readAllowed = false;

        mtu = 22;
        connectionState = BleConnectionState.BleConnectionStateDisconnected;

        synchronized (listLock) {
            for (GattServiceHolder tmpSrv : services) {
                for (BleCharacteristic tmpChar : tmpSrv.characteristics) {
                    // clear the buffer so we are ready for next time
                    Arrays.fill(tmpChar.writeBuffer, 0, tmpChar.length, (byte) 0x00);
                    tmpChar.length = 0;
                    // ..and also the read buffer
                    Arrays.fill(tmpChar.readBuffer, 0, tmpChar.offset, (byte) 0x00);
                    tmpChar.offset = 0;
                }
            }
        }
    }
    /**
     * Always answers the current device with GATT_SUCCESS, so identity.deviceRecord and gattServer
     * must be non-null.
     */
    public final void sendResponse (int requestId, int offset, byte[] value) {
        gattServer.sendResponse(identity.deviceRecord.device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
    }

    /**
     * Linear search under listLock returning the first entry with the UUID, or null; with
     * duplicate UUIDs the earlier entry wins.
     */
    public final GattServiceHolder findService(UUID serviceUuid) {
        GattServiceHolder retValue = null;
        synchronized (listLock) {
            for (GattServiceHolder entry : services) {
                if (entry.service.getUuid().equals(serviceUuid)) {
                    retValue = entry;
                    break;
                }
            }
            return retValue;
        }
    }
    /**
     * The same first-match search over the service's characteristics, done without taking a lock.
     */
    public static BleCharacteristic findCharacteristic(GattServiceHolder service, UUID characteristicUuid) {
        BleCharacteristic charList = null;
        for (BleCharacteristic entry : service.characteristics) {
            if (entry.gattCharacteristic.getUuid().equals(characteristicUuid)) {
                charList = entry;
                break;
            }
        }
        return charList;
    }
    /**
     * The permit, once held, is released in finally on every path. A false from removeService becomes an
     * AttException, so a normal return is always true.
     */
    public final boolean removeServiceFromServer(GattServiceHolder service) throws AttException {
        // if we have a gatt server we try to remove the service
        boolean retValue = false;

        synchronized (serviceLock) {
            acquireLock();
            try {
                retValue = gattServer.removeService(service.service);
                if(retValue) {
                    // The listener is told only after the stack accepts the removal.
                    if (listener != null)
                        listener.onServiceRemoved(service);
                } else throw new AttException("Error during Gatt Service removal");
            } catch (Exception ex) {
                // The AttException for a refused removal is also caught here and rethrown wrapped
                // in another AttException.
                throw new AttException(ex);
            } finally {
                releaseLock();
            }
            return retValue;
        }
    }

    /**
     * Clears every cached target and read and prepare flag, answers the request with the given
     * status and no data, then cancels the connection after a 100 ms pause; an interrupt only cuts
     * the pause short.
     */
    public final void disconnectWithError(BluetoothDevice device, int requestId, int status) {
        lastWriteCharacteristic = null;
        lastReadCharacteristic = null;
        currentService = null;
        prepareActive = false;

        readInProgress = false;
        preparing = false;
        readAllowed = false;
        readOffset = 0;

        gattServer.sendResponse(device, requestId, status, 0, new byte[0]);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        gattServer.cancelConnection(device);
    }

    /**
     * Waits up to one second for the single permit; a timeout or an interrupt becomes an
     * AttException.
     */
    public final void acquireLock() throws AttException {
        try {
            if (!gattLock.tryAcquire(1000L, TimeUnit.MILLISECONDS)) {
                throw new AttException("Error while acquire the lock");
            }
        } catch (InterruptedException ex) {
            throw new AttException("Error while acquire the lock");
        }
    }
    /**
     * Each call must match one successful acquireLock, because Semaphore.release adds a permit
     * without checking who holds it, and an extra permit would let two operations run at once.
     */
    public final void releaseLock() throws AttException {
        try {
            gattLock.release();
        }catch(Exception ex){
            throw new AttException("Error while release the lock");
        }
    }
}
