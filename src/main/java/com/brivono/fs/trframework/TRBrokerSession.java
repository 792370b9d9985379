package com.brivono.fs.trframework;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * One connection to a broker (lock or keybox) and the operation run over it: connect, discover
 * the session service, subscribe to its notifications, read the device secret, authenticate,
 * perform the request and disconnect. Frames go out on CHAR_UUID_F and come back on
 * CHAR_UUID_G, split into packets with a two-byte header (12-bit total length, 4-bit index).
 * This class speaks the fully encrypted protocol; subclasses override the steps of theirs.
 */
public class TRBrokerSession {

    public static final UUID SERVICE_UUID = BleUuids.serviceUuid;
    public static final UUID CHAR_UUID_E = BluetoothUuids.toFullUuid("FEA8");
    public static final UUID CHAR_UUID_F = BluetoothUuids.toFullUuid("FEA9");
    public static final UUID CHAR_UUID_G = BluetoothUuids.toFullUuid("FEAA");
    public static final UUID CHAR_UUID_H = BluetoothUuids.toFullUuid("FEAB");
    public static final UUID CHAR_UUID_I = BluetoothUuids.toFullUuid("FEAC");
    public static final UUID CHAR_UUID_J = BluetoothUuids.toFullUuid("FEAD");
    public static final UUID CHAR_UUID_K = BluetoothUuids.toFullUuid("FEAE");

    /** Result of one step; 0 is success, anything else an error code. */
    public interface StepCallback {
        void onStepComplete(int result);
    }

    /** A step waiting for a characteristic write to finish. */
    public interface PendingStep extends StepCallback {
    }

    public interface ReadListener {
        void onRead();
    }

    public interface ReadyCallback {
        void onReady();
    }

    public interface ConnectedCallback {
        void onConnected(TRBrokerSession session);
    }

    /** A prepared command frame, or the error that stopped preparing it. */
    public interface PrepareCommandDelegate {
        void onComplete(int status, ByteArrayWriter command);
    }

    /** The status of a reply and the reply itself, parsed. */
    public interface BrokerMessageResponseDelegate {
        void onComplete(int errorCode, Object parsedMessage);
    }

    /** A legacy frame's reply, unwrapped from its carrier. */
    public interface LegacyCommandDelegate {
        void onComplete(int status, byte[] response);
    }

    /** The status and bytes of a decrypted frame. */
    public interface ResultCallback extends StepCallback {
        void onResult(int status, byte[] data);

        @Override
        default void onStepComplete(int status) {
            onResult(status, null);
        }
    }

    /**
     * A frame's reply (status and bytes), or a finished session's result (error and status).
     */
    public interface ResponseCallback {
        default void onResponse(int status, byte[] data) {
        }

        default void onResponse(TRError error, DeviceStatus status) {
        }
    }

    public interface DeviceCallback {
        void onDeviceError(TRDevice device, TRError error);
    }

    public interface ScanCallback {
        void onScanResult(TRDevice device, TRError error, DKTracking tracking, ArrayList items);
    }

    public final AdvertPeripheral peripheral;
    public final SessionData sessionData = new SessionData();
    public DeviceStatus deviceStatus = new DeviceStatus();
    public ConnectionParams params;
    public Context context;
    public ResponseCallback resultCallback;

    public BluetoothGattService gattService;
    public BluetoothGattCharacteristic charE, charF, charG, charH, charI, charJ, charK;
    /** The characteristic holding the device secret that the session reads before connecting. */
    public BluetoothGattCharacteristic characteristic;

    public boolean skipSetup;
    public boolean connectTimedOut;
    public ConnectedCallback onConnectedCallback;
    public ConnectionStatus connectionStatus = ConnectionStatus.Disconnected;
    private final ArrayList<ReadyCallback> readyCallbacks = new ArrayList<>();
    private boolean finished;

    /** Reassembly of the reply being received. */
    public int receivedBytes;
    public int receivedMask;
    public byte[] rxBuffer;
    public Object pendingResponse;

    public TRBrokerSession(AdvertPeripheral peripheral) {
        this.peripheral = peripheral;
    }

    // region running an operation

    /**
     * Connects and runs the request; the result goes to resultCallback once disconnected.
     */
    public void execute(DKOperationRequest request) {
        TRDatabase db = TRDatabase.sharedInstance();
        params = new ConnectionParams(context);
        params.device = request.device;
        params.request = request;
        params.client = TRFramework.t;
        params.bleTimeout = db.getBtleMessageTimeout();
        params.connectTimeout = db.getBrokerConnectTimeout();
        params.maxAttempts = db.getBrokerConnectAttempts();
        params.postConnectSleep = db.getBtlePostConnectSleep();
        params.tetherTimeout = request.device.tetheringTimeout;
        params.sessionIntent = request.intentType != null ? request.intentType : "None";
        params.actionType = BrokerActionType.OpenDevice;
        deviceStatus = new DeviceStatus();
        deviceStatus.createMetrics();
        deviceStatus.monitor = params;
        deviceStatus.connectionInfo = peripheral;
        deviceStatus.rssi = peripheral.rssi;
        deviceStatus.deviceSerial = peripheral.counter;
        deviceStatus.deviceSystemCode = peripheral.code;
        deviceStatus.beaconMfgData = peripheral.manufacturerData;
        deviceStatus.permissionId = request.device.permissionId;
        deviceStatus.state = BrokerActionType.DeviceConnection;
        deviceStatus.startTime = System.currentTimeMillis();
        DKOperationAuthentication auth = request.authentication;
        sessionData.label = auth == null ? null : auth.code;
        sessionData.name = auth == null || auth.accessCode == null ? "" : auth.accessCode;
        sessionData.version = 0;
        sessionData.slot = null;
        finished = false;
        onConnectedCallback = new ConnectedCallback() {
            @Override
            public void onConnected(TRBrokerSession session) {
                runOperation();
            }
        };
        connectPeripheral();
    }

    public void connectPeripheral() {
        setState(ConnectionStatus.Connecting);
        deviceStatus.metrics.connectAttempts++;
        deviceStatus.metrics.connectTime.markStart(true);
        String address = peripheral.device.getAddress();
        UUTimer.start("NoCancel_" + address + "_ConnectWatchdog", params.connectTimeout, null,
                new ConnectionTimeoutDelegate(this));
        GattManager gatt = BluetoothUuids.getOrCreateDevice(peripheral);
        gatt.connect(context, new PeripheralDataListener() {
            @Override
            public void onPeripheralUpdate(UUPeripheral p, PeripheralError error) {
                deviceStatus.metrics.connectTime.markEnd(true);
                if (error != null) {
                    deviceStatus.advertRecord = error;
                    reportFailure(39457);
                    return;
                }
                setState(ConnectionStatus.ServiceDiscovery);
                deviceStatus.metrics.serviceDiscoveryAttempts++;
                deviceStatus.metrics.serviceDiscoveryTime.markStart(true);
                BluetoothUuids.getOrCreateDevice(peripheral)
                        .discoverServices(new ServiceDiscoveryCallback(TRBrokerSession.this, params.discoveryTimeout));
            }
        }, new PeripheralDataListener() {
            @Override
            public void onPeripheralUpdate(UUPeripheral p, PeripheralError error) {
                onDisconnected(error);
            }
        });
    }

    /** Authenticates with the broker, then performs the request. */
    public void runOperation() {
        setState(ConnectionStatus.Authenticating);
        deviceStatus.metrics.authenticateTime.markStart(true);
        connect(new StepCallback() {
            @Override
            public void onStepComplete(int result) {
                deviceStatus.metrics.authenticateTime.markEnd(true);
                if (result != 0) {
                    reportFailure(result);
                    return;
                }
                setState(ConnectionStatus.Authenticated);
                deviceStatus.metrics.startOpenLockAndUserIntent();
                StepCallback opened = new StepCallback() {
                    @Override
                    public void onStepComplete(int status) {
                        deviceStatus.metrics.openLockTime.markEnd(true);
                        if (status != 0) {
                            reportFailure(status);
                        } else {
                            finish();
                        }
                    }
                };
                DKOperationAuthentication auth = params.request.authentication;
                if (auth != null && auth.codeType == 2) {
                    authorizeWithDeviceModuleCode(opened);
                } else {
                    authorizeWithUserPinCode(opened);
                }
            }
        });
    }

    /** The operation succeeded: closes the session and disconnects. */
    public void finish() {
        deviceStatus.exitCode = 0;
        completeSession(new StepCallback() {
            @Override
            public void onStepComplete(int result) {
                disconnect();
            }
        });
    }

    /** The operation failed with the given code: records it and disconnects. */
    public void reportFailure(int code) {
        deviceStatus.exitCode = code;
        deviceStatus.error = TRError.keyboxError(deviceStatus);
        deviceStatus.retryErrors.add(singleEntry("exitCode", code));
        disconnect();
    }

    private static java.util.HashMap<String, Object> singleEntry(String key, Object value) {
        java.util.HashMap<String, Object> entry = new java.util.HashMap<>();
        entry.put(key, value);
        return entry;
    }

    public void disconnect() {
        UUTimer.cancelTimer("NoCancel_" + peripheral.device.getAddress() + "_ConnectWatchdog");
        UUTimer.cancelTimer(peripheral.device.getAddress() + "_MissingPacketTimer");
        new DisconnectCallback(this).onPeripheralUpdate(peripheral, null);
    }

    /** The link is gone: the session ends and reports its result once. */
    public void onDisconnected(PeripheralError error) {
        deviceStatus.metrics.disconnectTime.markEnd(true);
        deviceStatus.activeConnection = null;
        setState(ConnectionStatus.Disconnected);
        synchronized (SessionRegistry.sessions) {
            SessionRegistry.sessions.remove(peripheral.device.getAddress());
        }
        if (finished) {
            return;
        }
        finished = true;
        if (deviceStatus.exitCode == 0 && connectionStatusBeforeDisconnect != ConnectionStatus.Disconnecting) {
            // dropped by the device before the operation finished
            deviceStatus.exitCode = 39466;
            deviceStatus.keyRecord = error;
        }
        TRError result = TRError.keyboxError(deviceStatus);
        deviceStatus.error = result;
        deviceStatus.release();
        ResponseCallback callback = resultCallback;
        if (callback != null) {
            try {
                callback.onResponse(result, deviceStatus);
            } catch (Exception e) {
                FixedWidth224Math.touchLock();
            }
        }
        ArrayList<ReadyCallback> waiting;
        synchronized (readyCallbacks) {
            waiting = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
        }
        for (ReadyCallback ready : waiting) {
            ready.onReady();
        }
    }

    private ConnectionStatus connectionStatusBeforeDisconnect = ConnectionStatus.Disconnected;

    public void setState(ConnectionStatus state) {
        connectionStatusBeforeDisconnect = connectionStatus;
        connectionStatus = state;
        if (state == ConnectionStatus.Connected) {
            deviceStatus.activeConnection = BluetoothUuids.getOrCreateDevice(peripheral);
        }
    }

    /**
     * Runs the callback once the session is idle again; at once if it is not connecting. A
     * connect that timed out ends the session first.
     */
    public void runWhenReady(ReadyCallback callback) {
        if (connectTimedOut && connectionStatus != ConnectionStatus.Disconnected) {
            synchronized (readyCallbacks) {
                readyCallbacks.add(callback);
            }
            reportFailure(39457);
            return;
        }
        callback.onReady();
    }

    // endregion

    // region GATT steps

    /** Enables notifications on the reply characteristic. */
    public void subscribe(UUPeripheral p, long timeoutMs, boolean enable, PeripheralDataListener listener) {
        updateCharNotifyState(p, charG, timeoutMs, enable, new CharacteristicChangedCallback(this), listener);
    }

    public void updateCharNotifyState(UUPeripheral p, BluetoothGattCharacteristic c, long timeoutMs, boolean enable,
                                      CharacteristicCallback notifications, PeripheralDataListener listener) {
        BluetoothUuids.getOrCreateDevice(p).setNotifyState(c, enable, timeoutMs, notifications,
                new NotifyStateResultCallback(this, p, c, timeoutMs, enable, notifications, listener));
    }

    /** Binds the connected peripheral to this session by reading what the protocol needs. */
    public void bindPeripheral(UUPeripheral p, ReadListener listener) {
        characteristic = charE;
        readCharacteristic(p, listener);
    }

    public void readCharacteristic(UUPeripheral p, ReadListener listener) {
        notifyRead(listener);
    }

    public void finishSetup() {
        setState(ConnectionStatus.Connected);
        SessionRegistry.registerSession(this);
        ConnectedCallback connected = onConnectedCallback;
        onConnectedCallback = null;
        if (connected != null) {
            connected.onConnected(this);
        }
    }

    /** Payload bytes per packet: the ATT MTU less the write header and the packet header. */
    public int packetSize() {
        int mtu = deviceStatus.mtu > 0 ? deviceStatus.mtu : 23;
        return mtu - 5;
    }

    /** Asks the device to send again the packets missing from receivedMask. */
    public void requestMissingPackets() {
        deviceStatus.metrics.rxMissedPacketRequestCount++;
        if (charH == null) {
            return;
        }
        byte[] mask = new byte[2];
        ByteCodec.writeUnsignedShort(1, 0, mask, receivedMask);
        BluetoothUuids.getOrCreateDevice(peripheral).writeCharacteristic(charH, mask, null);
    }

    /** The reply stopped arriving: asks again for what is missing. */
    public void refreshPending() {
        requestMissingPackets();
    }

    /**
     * Sends one frame: encrypted, split into packets and written in order. The reply is awaited
     * and handed to the delegate once decrypted and parsed.
     */
    public void sendCommand(ByteArrayWriter command, final BrokerMessageResponseDelegate delegate) {
        if (charF == null) {
            respond(delegate, 39470, null);
            return;
        }
        sessionData.config = command;
        deviceStatus.lastCommand = command.messageType;
        deviceStatus.metrics.brokerCommandTimes.add(new TimingInfo());
        deviceStatus.metrics.restartLastBrokerCommand();
        byte[] frame = encryptPayload(command.toByteArray());
        receivedBytes = 0;
        receivedMask = 0;
        pendingResponse = new PendingResponse(this, delegate);
        final ArrayList<byte[]> packets = new ArrayList<>();
        int size = packetSize();
        for (int index = 0; index * size < frame.length; index++) {
            int length = Math.min(size, frame.length - index * size);
            byte[] packet = new byte[length + 2];
            packet[0] = (byte) (frame.length & 0xff);
            packet[1] = (byte) (((frame.length >> 8) & 0x0f) | (index << 4));
            System.arraycopy(frame, index * size, packet, 2, length);
            packets.add(packet);
        }
        writePackets(packets, 0, delegate);
    }

    private void writePackets(final ArrayList<byte[]> packets, final int index, final BrokerMessageResponseDelegate delegate) {
        deviceStatus.metrics.txTotalPackets++;
        CharacteristicCallback written;
        if (index == packets.size() - 1) {
            written = new LastPacketWrittenCallback(this);
        } else {
            written = new PacketWrittenCallback(new PendingStep() {
                @Override
                public void onStepComplete(int result) {
                    if (result != 0) {
                        pendingResponse = null;
                        respond(delegate, result, null);
                    } else {
                        writePackets(packets, index + 1, delegate);
                    }
                }
            });
        }
        BluetoothUuids.getOrCreateDevice(peripheral).writeCharacteristic(charF, packets.get(index), written);
    }

    public void sendCommand(ByteArrayWriter command, final ResponseCallback callback) {
        sendCommand(command, new BrokerMessageResponseDelegate() {
            @Override
            public void onComplete(int errorCode, Object parsedMessage) {
                callback.onResponse(errorCode, parsedMessage instanceof byte[] ? (byte[]) parsedMessage : null);
            }
        });
    }

    public void send(ByteArrayWriter command, final StepCallback callback) {
        sendCommand(command, new ResponseForwarder(callback));
    }

    /** Decrypts a received frame and hands its status and bytes to the delegate. */
    public void decryptMessage(byte[] message, final BrokerMessageResponseDelegate delegate) {
        decryptPayload(message, new ResultCallback() {
            @Override
            public void onResult(int status, byte[] data) {
                delegate.onComplete(status, data);
            }
        });
    }

    // endregion

    // region protocol steps (overridden by the protocols)

    public TRDevice currentDevice() {
        return params == null ? null : params.device;
    }

    public byte[] encryptPayload(byte[] plainBytes) {
        return CryptoUtils.encodePacket(sessionData, plainBytes);
    }

    public void decryptPayload(byte[] payload, ResultCallback result) {
        CryptoUtils.CryptoResult decrypted = CryptoUtils.decodePacket(sessionData, payload);
        deliverResult(result, decrypted.status, decrypted.data);
    }

    /**
     * A reply frame is its type, the device's status and the payload; a non-zero status is the
     * device's error, reported in the 0x9000 range.
     */
    public void parseResponse(byte[] frame, BrokerMessageResponseDelegate delegate) {
        if (frame == null || frame.length < 2) {
            respond(delegate, 39441, frame);
            return;
        }
        int status = frame[1] & 0xff;
        respond(delegate, status == 0 ? 0 : 0x9000 | status, frame);
    }

    /** Connects at protocol level: the start-connection exchange. */
    public void connect(final StepCallback callback) {
        startConnection(new PrepareCommandDelegate() {
            @Override
            public void onComplete(int status, ByteArrayWriter command) {
                if (status != 0) {
                    notifyStep(status, callback);
                    return;
                }
                sendCommand(command, new BrokerMessageResponseDelegate() {
                    @Override
                    public void onComplete(int errorCode, Object reply) {
                        if (errorCode != 0) {
                            notifyStep(errorCode, callback);
                            return;
                        }
                        byte[] frame = (byte[]) reply;
                        notifyStep(parseSubCommand(ByteArrays.subArray(2, frame.length - 2, frame)), callback);
                    }
                });
            }
        });
    }

    /** Prepares the start-connection frame with the key data for the session. */
    public void startConnection(PrepareCommandDelegate delegate) {
        prepareSession(delegate);
    }

    public void prepareSession(PrepareCommandDelegate delegate) {
        ByteArrayWriter writer = new ByteArrayWriter(MessageType.StartConnection);
        sessionData.handle = ProtocolVersion.FullyEncrypted;
        writer.writeByte(sessionData.handle.code);
        delegate.onComplete(0, writer);
    }

    public int parseSubCommand(byte[] payload) {
        return toErrorCode(0);
    }

    public ByteArrayWriter buildObtainKeyCommand() {
        return new ByteArrayWriter(MessageType.ObtainKeyExecute);
    }

    /** Opens with the user's PIN: the obtain-key command. */
    public void authorizeWithUserPinCode(final StepCallback callback) {
        sendCommand(buildObtainKeyCommand(), new BrokerMessageResponseDelegate() {
            @Override
            public void onComplete(int errorCode, Object reply) {
                if (errorCode == 0 && reply instanceof byte[]) {
                    storeResult(new StepCallback() {
                        @Override
                        public void onStepComplete(int result) {
                            notifyStep(result, callback);
                        }
                    });
                    return;
                }
                notifyStep(errorCode, callback);
            }
        });
    }

    public void authorizeWithDeviceModuleCode(StepCallback callback) {
        authorizeWithUserPinCode(callback);
    }

    public void storeResult(StepCallback result) {
        result.onStepComplete(0);
    }

    public void sendHeartbeat(ResultCallback result) {
        result.onStepComplete(0);
    }

    public void completeSession(StepCallback callback) {
        notifyStep(0, callback);
    }

    public void sendLegacyCommand(ByteArrayWriter message, final LegacyCommandDelegate delegate) {
        if (message == null) {
            respond(delegate, 39679, null);
            return;
        }
        sendCommand(message, new BrokerMessageResponseDelegate() {
            @Override
            public void onComplete(int errorCode, Object reply) {
                respond(delegate, errorCode, reply instanceof byte[] ? (byte[]) reply : null);
            }
        });
    }

    /** Takes the broker's clock as reference for the session. */
    public void applyBrokerTime(long brokerTime) {
        deviceStatus.brokerTime = brokerTime;
        deviceStatus.brokerTimeAdjustment = brokerTime == 0 ? 0 : System.currentTimeMillis() - brokerTime;
    }

    /** Status 39676 (device data obtained) counts as success. */
    public int toErrorCode(int code) {
        return code == 39676 ? 0 : code;
    }

    // endregion

    // region notifying, safely

    public static void notifyStep(int result, StepCallback callback) {
        if (callback != null) {
            try {
                callback.onStepComplete(result);
            } catch (Exception e) {
                FixedWidth224Math.touchLock();
            }
        }
    }

    public static void notifyRead(ReadListener listener) {
        if (listener != null) {
            try {
                listener.onRead();
            } catch (Exception e) {
                FixedWidth224Math.touchLock();
            }
        }
    }

    public static void deliverResult(ResultCallback result, int status, byte[] data) {
        try {
            result.onResult(status, data);
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
    }

    public static void respond(BrokerMessageResponseDelegate delegate, int status, Object data) {
        try {
            delegate.onComplete(status, data);
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
    }

    public static void respond(PrepareCommandDelegate delegate, int status, ByteArrayWriter command) {
        try {
            delegate.onComplete(status, command);
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
    }

    public static void respond(LegacyCommandDelegate delegate, int status, byte[] data) {
        try {
            delegate.onComplete(status, data);
        } catch (Exception e) {
            FixedWidth224Math.touchLock();
        }
    }

    // endregion

    @Override
    public String toString() {
        return String.format(Locale.US, "%s %s %s", getClass().getSimpleName(), peripheral.device.getAddress(), connectionStatus);
    }
}
