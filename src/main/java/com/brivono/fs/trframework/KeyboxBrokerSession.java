/*
 * Runs the keybox side of a broker session. It reads a session key from a GATT characteristic,
 * gathers the stored PIN token, encrypted PIN, legacy PDA key and two legacy cookies into the
 * shared session data, and builds the StartConnection command. prepareKeyData must succeed before
 * startConnection or prepareSession can build a frame, and each missing input ends the chain with
 * its own nonzero code. Replies are decoded with the session data and may carry a tethering ID.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothGattCharacteristic;

public final class KeyboxBrokerSession extends TRBrokerSession {

    /**
     * Holds the value read from the characteristic. It is cleared before each read, then copied
     * into the session secret by prepareKeyData and into characteristicValue by storeResult.
     */
    public byte[] sessionKey = null;

    public KeyboxBrokerSession(AdvertPeripheral peripheral) {
        super(peripheral);
    }

    @Override
    public final ByteArrayWriter buildObtainKeyCommand() {
        ByteArrayWriter writer = new ByteArrayWriter(MessageType.ObtainKeyExecute);
        byte mode = sessionData.mode;
        // Appends the one mode byte by hand: capacity is ensured first so writing at count stays
        // in bounds, then count is advanced so the byte becomes part of the frame.
        writer.ensureCapacity(1);
        int position = writer.count;
        writer.buffer[position] = mode;
        writer.count = position + 1;
        return writer;
    }

    @Override
    public final void readCharacteristic(UUPeripheral p, final ReadListener listener) {
        // Cleared first so that a skipped read leaves null, which prepareKeyData then reports as
        // 39425 instead of reusing an old key.
        sessionKey = null;

        BluetoothGattCharacteristic c = characteristic;
        if (c != null) {
            long timeout = deviceStatus.monitor.bleTimeout;
            CharacteristicCallback callback = new CharacteristicCallback() {
                @Override
                public void onCharacteristicResult(UUPeripheral peripheral, BluetoothGattCharacteristic result, PeripheralError error) {
                    sessionKey = result.getValue();
                    listener.onRead();
                }
            };

            // The read callback is registered under the characteristic's key and the watchdog
            // timer is started before the read task is posted, so both already exist when the
            // posted read runs.
            GattManager gatt = BluetoothUuids.getOrCreateDevice(p);
            if (gatt != null) {
                String timerId = gatt.timerId(c, "UUBluetoothReadCharacteristicValueWatchdogBucket");
                gatt.readCallbacks.put(GattManager.characteristicKey(c),
                        new GattManager.ReadResultHandler(gatt, timerId, callback));
                UUTimer.start(timerId, timeout, gatt.timerTag, new GattManager.ReadTimeoutHandler(gatt));
                ThreadUtil.post(new GattManager.ReadCharacteristicTask(gatt, c));
            }
        } else {
            // With no characteristic, the listener is told at once and sessionKey stays null.
            listener.onRead();
        }
    }

    @Override
    public final void startConnection(final PrepareCommandDelegate delegate) {
        prepareKeyData(new StepCallback() {
            @Override
            public void onStepComplete(int i) {
                if (i != 0) {
                    delegate.onComplete(i, null);
                    return;
                }

                // Cookies come from SyncManager's cache and are loaded from the database on first
                // use; if either one is missing, the result is 39435.
                SyncManager syncManager = SyncManager.getInstance();
                if (syncManager.firstCookie == null) {
                    syncManager.firstCookie = TRDatabase.sharedInstance().getFirstRawCookieOfLegacyType(0);
                }

                final byte[] firstCookie = syncManager.firstCookie;
                if (firstCookie == null) {
                    delegate.onComplete(39435, null);
                    return;
                }

                syncManager = SyncManager.getInstance();
                if (syncManager.secondCookie == null) {
                    syncManager.secondCookie = TRDatabase.sharedInstance().getFirstRawCookieOfLegacyType(1);
                }

                final byte[] secondCookie = syncManager.secondCookie;
                if (secondCookie == null) {
                    delegate.onComplete(39435, null);
                    return;
                }

                // Chunk 0 holds the master key; if it is absent, the result is 39443.
                byte[] masterKey = (byte[]) sessionData.chunks.get(0);

                if (masterKey == null) {
                    delegate.onComplete(39443, null);
                    return;
                }

                // The header mixes key and secret with the label. It must be set here because both
                // the size sum and the copy below use its length.
                sessionData.header = CryptoUtils.xorWithMask(sessionData.key, sessionData.secret, sessionData.label);

                // When tethering is requested, the frame uses sub-command 0x38 and ends with the
                // 2-byte tethering timeout taken from the current device; otherwise it uses 0x37
                // with no trailing value.
                final boolean usePowerLevel = deviceStatus.monitor.request.useTethering;

                TRDevice device = currentDevice();
                if (device != null) {
                    deviceStatus.monitor.tetherTimeout = device.tetheringTimeout;
                }

                // Frame: sub-command, both cookies, header, 4-byte label, master key, optional 2-byte value
                int size =
                                firstCookie.length +
                                1 +
                                secondCookie.length +
                                sessionData.header.length +
                                4 +
                                masterKey.length;

                // Example: 16-byte cookies, header and master key give 1+16+16+16+4+16 = 69 bytes,
                // or 71 with tethering.
                if (usePowerLevel) {
                    size += 2;
                }

                byte[] bytes = new byte[size];

                int offset = 0;
                ByteCodec.writeUnsignedByte(bytes, offset, (usePowerLevel ? 0x38 : 0x37));
                offset += 1;

                System.arraycopy(firstCookie, 0, bytes, offset, firstCookie.length);
                offset += firstCookie.length;

                System.arraycopy(secondCookie, 0, bytes, offset, secondCookie.length);
                offset += secondCookie.length;

                System.arraycopy(sessionData.header, 0, bytes, offset, sessionData.header.length);
                offset += sessionData.header.length;

                // Exactly 4 bytes of the label's UTF-8 form are copied, so a label shorter than 4
                // bytes makes arraycopy throw.
                System.arraycopy(FixedWidth224Math.getUtf8Bytes(sessionData.label), 0, bytes, offset, 4);
                offset += 4;

                System.arraycopy(masterKey, 0, bytes, offset, masterKey.length);
                offset += masterKey.length;

                if (usePowerLevel) {
                    ByteCodec.writeUnsignedShort(0, offset, bytes, deviceStatus.monitor.tetherTimeout);
                }

                FixedWidth224Math.toHex(bytes);
                byte[] copy = FieldArithmetic.copyRange(0, size, bytes);
                int copyLength;
                if (copy != null && copy.length > 0) {
                    copyLength = copy.length;
                } else {
                    copyLength = 0;
                }

                // If the copy throws, params stays null and an empty start payload is stored
                // instead.
                byte[] params = null;
                try {
                    params = FieldArithmetic.copyRange(0, copyLength, copy);
                } catch (Exception e) {
                    FixedWidth224Math.touchLock();
                }
                // The payload is kept so that prepareSession can later rebuild StartConnection
                // through KeyboxOpenResponseListener without framing it again.
                sessionData.startPayload = params == null ? new byte[0] : params;
                prepareCommand(delegate, sessionData.startPayload);
            }
        });
    }

    @Override
    public final byte[] encryptPayload(byte[] frame) {
        // Unencrypted when starting a connection
        return (sessionData.config.messageType == MessageType.StartConnection.code)
                ? frame
                : CryptoUtils.encodePacket(sessionData, frame);
    }

    @Override
    public final void decryptPayload(byte[] payload, ResultCallback result) {
        CryptoUtils.CryptoResult decrypted = CryptoUtils.decodePacket(sessionData, payload);
        TRBrokerSession.deliverResult(result, decrypted.status, decrypted.data);
    }

    /**
     * Builds the StartConnection frame: the handle code, encrypted PIN, legacy PDA key and nonce
     * go in clear, followed by the given secret encoded with the session data. It relies on
     * prepareKeyData having filled these fields.
     */
    public final void prepareCommand(PrepareCommandDelegate delegate, byte[] secret) {
        SessionData s = sessionData;
        ByteArrayWriter writer = new ByteArrayWriter(MessageType.StartConnection);
        writer.writeByte(s.handle.code);
        writer.writeBytes(s.mac);
        writer.writeBytes(s.keyData);
        writer.writeBytes(s.nonce);

        // The slot and both derived keys are set before encodePacket, which receives the updated
        // session data; publicKey is secret XOR nonce, and privateKey is key XOR secret XOR nonce.
        s.slot = 0;
        s.publicKey = ByteCodec.xor(s.secret, s.nonce);
        s.privateKey = ByteCodec.xor(ByteCodec.xor(s.key, s.secret), s.nonce);

        writer.writeBytes(CryptoUtils.encodePacket(s, secret));
        delegate.onComplete(0, writer);
    }

    @Override
    public final void sendHeartbeat(ResultCallback result) {
        // No heartbeat is exchanged; success is reported at once.
        result.onStepComplete(0);
    }

    @Override
    public final void storeResult(StepCallback result) {
        // Hands the last read value to the session data; it is null if the read was skipped.
        sessionData.characteristicValue = sessionKey;
        result.onStepComplete(0);
    }

    // Start connection sub-commands
    @Override
    public final int parseSubCommand(byte[] payload) {
        // Cleared so that a reply without a tethering ID leaves no stale bytes from an earlier
        // call.
        deviceStatus.batteryStatusBytes = null;
        int status = 0;
        if (payload.length >= 1) {
            // The sub-command is checked only when tethering was requested; otherwise, or for an
            // empty payload, the status stays 0. A 0x38 reply of at least 10 bytes yields ID bytes
            // taken from offset 2 and status 39676; any other reply is logged and gives 39477.
            int subCommand = payload[0] & 0xff;
            if (deviceStatus.monitor.request.useTethering) {
                if (subCommand == 0x38) {
                    if (payload.length >= 10) {
                        deviceStatus.batteryStatusBytes =
                                        FieldArithmetic.copyRange(2, 8, payload);
                        status = 39676;
                    }
                }

                if (deviceStatus.batteryStatusBytes == null) {
                    String subCommandHex = Integer.toHexString(subCommand);
                    String frameHex = FixedWidth224Math.toHex(payload);
                    TRFramework.log(KeyboxBrokerSession.class,
                                    "parseStartConnectionSubCommand",
                                    "Failed to obtain tethering ID! SubCommand: " + subCommandHex
                                                    + ", frame: " + frameHex);
                    status = 39477;
                }
            }
        }
        return toErrorCode(status);
    }

    /**
     * Fills the session inputs in order and stops at the first missing one with its code: secret
     * 39425, PIN token 39431, encrypted PIN 39432, legacy PDA key 39433. A result of 0 means all
     * are present. A fresh 16-byte nonce is drawn on every call.
     */
    public final void prepareKeyData(StepCallback next)
    {
        sessionData.handle = ProtocolVersion.ReducedInstructionSet;
        sessionData.active = true;

        sessionData.secret = sessionKey;

        sessionData.nonce = CryptoUtils.randomBytes(16);

        long timestamp = peripheral.code;

        if (sessionData.secret == null) {
            next.onStepComplete(39425);
            return;
        }

        SyncManager syncManager = SyncManager.getInstance();
        if (syncManager.kPinToken == null) {
            syncManager.kPinToken = TRDatabase.sharedInstance().getKPinToken();
        }

        sessionData.key = syncManager.kPinToken;

        if (sessionData.key == null) {
            next.onStepComplete(39431);
            return;
        }

        syncManager = SyncManager.getInstance();
        if (syncManager.kPinEncrypted == null) {
            syncManager.kPinEncrypted = TRDatabase.sharedInstance().getKPinEncrypted();
        }

        sessionData.mac = syncManager.kPinEncrypted;

        if (sessionData.mac == null) {
            next.onStepComplete(39432);
            return;
        }

        // Legacy PDA keys are cached by timestamp
        SyncManager manager = SyncManager.getInstance();
        // A null fetch is still stored, but get returns null again next time, so the database is
        // queried again.
        byte[] key = (byte[]) manager.legacyPdaKeys.get(timestamp);
        if (key == null) {
            key = TRDatabase.sharedInstance().fetchLegacyPdaEncryptionKey(timestamp);
            manager.legacyPdaKeys.put(timestamp, key);
        }

        sessionData.keyData = key;

        if (sessionData.keyData == null) {
            next.onStepComplete(39433);
            return;
        }

        next.onStepComplete(0);
    }

    @Override
    public final void prepareSession(PrepareCommandDelegate callback) {
        // With no device status or no active connection, key data is prepared and the listener
        // rebuilds StartConnection from the stored start payload; otherwise the base class handles
        // it.
        boolean needsSession =
                (deviceStatus == null) || (deviceStatus.activeConnection == null);

        if (needsSession) {
            prepareKeyData(new KeyboxOpenResponseListener(this, callback));
            return;
        }

        super.prepareSession(callback);
    }
}
