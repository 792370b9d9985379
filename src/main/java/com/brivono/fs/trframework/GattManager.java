package com.brivono.fs.trframework;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

/**
 * The GATT connection of one peripheral (one per address, see BluetoothUuids): connects,
 * discovers, reads, writes and subscribes, and hands each result to the callback waiting for it.
 */
public final class GattManager {
    public final UUPeripheral peripheral;
    public BluetoothGatt gatt;
    /** Tag of the watchdog timers of this connection. */
    public final Object timerTag = this;

    public final HashMap<String, CharacteristicCallback> readCallbacks = new HashMap<>();
    final HashMap<String, BluetoothGattCharacteristic> pendingReads = new HashMap<>();
    final HashMap<String, CharacteristicCallback> writeCallbacks = new HashMap<>();
    final HashMap<String, CharacteristicCallback> notifyCallbacks = new HashMap<>();
    final HashMap<String, CharacteristicCallback> notifyStateCallbacks = new HashMap<>();
    private PeripheralDataListener connectListener;
    private PeripheralDataListener disconnectListener;
    private PeripheralDataListener discoverListener;
    private boolean connected;

    public GattManager(UUPeripheral peripheral) {
        this.peripheral = peripheral;
    }

    public static String characteristicKey(BluetoothGattCharacteristic c) {
        return c.getUuid().toString().toUpperCase(Locale.US);
    }

    public String timerId(BluetoothGattCharacteristic c, String bucket) {
        return String.format(Locale.US, "%s__%s__%s", peripheral.getAddress(), characteristicKey(c), bucket);
    }

    final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                gatt = g;
                peripheral.gatt = g;
                PeripheralDataListener listener = connectListener;
                connectListener = null;
                if (listener != null) {
                    listener.onPeripheralUpdate(peripheral, PeripheralError.ofGattStatus(status, "connect"));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                PeripheralDataListener connecting = connectListener;
                PeripheralDataListener listener = disconnectListener;
                connectListener = null;
                disconnectListener = null;
                clearCallbacks();
                try {
                    g.close();
                } catch (Exception e) {
                    FixedWidth224Math.touchLock();
                }
                gatt = null;
                peripheral.gatt = null;
                PeripheralError error = status == 0 ? null : PeripheralError.ofGattStatus(status, "disconnect");
                if (connecting != null) {
                    connecting.onPeripheralUpdate(peripheral, error != null ? error : PeripheralError.notConnected());
                }
                if (listener != null) {
                    listener.onPeripheralUpdate(peripheral, error);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            PeripheralDataListener listener = discoverListener;
            discoverListener = null;
            if (listener != null) {
                listener.onPeripheralUpdate(peripheral, PeripheralError.ofGattStatus(status, "discoverServices"));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            pendingReads.remove(characteristicKey(c));
            CharacteristicCallback read = readCallbacks.remove(characteristicKey(c));
            if (read != null) {
                read.onCharacteristicResult(peripheral, c, PeripheralError.ofGattStatus(status, "readCharacteristic"));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            CharacteristicCallback written = writeCallbacks.remove(characteristicKey(c));
            if (written != null) {
                written.onCharacteristicResult(peripheral, c, PeripheralError.ofGattStatus(status, "writeCharacteristic"));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            CharacteristicCallback changed = notifyCallbacks.get(characteristicKey(c));
            if (changed != null) {
                changed.onCharacteristicResult(peripheral, c, null);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            CharacteristicCallback done = notifyStateCallbacks.remove(characteristicKey(d.getCharacteristic()));
            if (done != null) {
                done.onCharacteristicResult(peripheral, d.getCharacteristic(), PeripheralError.ofGattStatus(status, "writeDescriptor"));
            }
        }
    };

    private void clearCallbacks() {
        readCallbacks.clear();
        pendingReads.clear();
        writeCallbacks.clear();
        notifyCallbacks.clear();
        notifyStateCallbacks.clear();
        discoverListener = null;
    }

    public void connect(Context context, PeripheralDataListener connected, PeripheralDataListener disconnected) {
        connectListener = connected;
        disconnectListener = disconnected;
        gatt = peripheral.device.connectGatt(context, false, callback);
        peripheral.gatt = gatt;
    }

    public void discoverServices(PeripheralDataListener listener) {
        if (gatt == null) {
            listener.onPeripheralUpdate(peripheral, PeripheralError.notConnected());
            return;
        }
        discoverListener = listener;
        if (!gatt.discoverServices()) {
            discoverListener = null;
            listener.onPeripheralUpdate(peripheral, PeripheralError.ofOperationFailed("discoverServices"));
        }
    }

    /**
     * Turns notifications of the characteristic on or off; changes then go to notifications. The
     * result of writing its configuration descriptor goes to done.
     */
    public void setNotifyState(BluetoothGattCharacteristic c, boolean enable, long timeoutMs,
                               CharacteristicCallback notifications, CharacteristicCallback done) {
        if (gatt == null || !gatt.setCharacteristicNotification(c, enable)) {
            done.onCharacteristicResult(peripheral, c, gatt == null ? PeripheralError.notConnected()
                    : PeripheralError.ofOperationFailed("setCharacteristicNotification"));
            return;
        }
        String key = characteristicKey(c);
        if (enable) {
            notifyCallbacks.put(key, notifications);
        } else {
            notifyCallbacks.remove(key);
        }
        BluetoothGattDescriptor descriptor = c.getDescriptor(UUBluetoothConstants$Descriptors.CLIENT_CHARACTERISTIC_CONFIGURATION_UUID);
        if (descriptor == null) {
            done.onCharacteristicResult(peripheral, c, null);
            return;
        }
        notifyStateCallbacks.put(key, done);
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            notifyStateCallbacks.remove(key);
            done.onCharacteristicResult(peripheral, c, PeripheralError.ofOperationFailed("writeDescriptor"));
        }
    }

    public void writeCharacteristic(BluetoothGattCharacteristic c, byte[] data, CharacteristicCallback written) {
        if (gatt == null) {
            if (written != null) {
                written.onCharacteristicResult(peripheral, c, PeripheralError.notConnected());
            }
            return;
        }
        if (written != null) {
            writeCallbacks.put(characteristicKey(c), written);
        }
        c.setValue(data);
        if (!gatt.writeCharacteristic(c)) {
            writeCallbacks.remove(characteristicKey(c));
            if (written != null) {
                written.onCharacteristicResult(peripheral, c, PeripheralError.ofOperationFailed("writeCharacteristic"));
            }
        }
    }

    /**
     * Closes the connection; the disconnect listener hears of it. A connection that never came up
     * is dropped at once, as no callback follows.
     */
    public void disconnect(PeripheralError error) {
        BluetoothGatt g = gatt;
        if (g != null && !connected) {
            connectListener = null;
            clearCallbacks();
            g.close();
            gatt = null;
            peripheral.gatt = null;
            g = null;
        }
        if (g == null) {
            PeripheralDataListener listener = disconnectListener;
            disconnectListener = null;
            if (listener != null) {
                listener.onPeripheralUpdate(peripheral, error);
            }
            return;
        }
        g.disconnect();
    }

    /** Hands a read's result to its callback once the read watchdog is cancelled. */
    public static final class ReadResultHandler implements CharacteristicCallback {
        final GattManager gatt;
        final String timerId;
        final CharacteristicCallback callback;

        public ReadResultHandler(GattManager gatt, String timerId, CharacteristicCallback callback) {
            this.gatt = gatt;
            this.timerId = timerId;
            this.callback = callback;
        }

        @Override
        public void onCharacteristicResult(UUPeripheral p, BluetoothGattCharacteristic c, PeripheralError error) {
            UUTimer.cancelTimer(timerId);
            callback.onCharacteristicResult(p, c, error);
        }
    }

    /** The reads that got no answer in time fail with a timeout. */
    public static final class ReadTimeoutHandler implements UUTimer.TimerDelegate {
        final GattManager gatt;

        public ReadTimeoutHandler(GattManager gatt) {
            this.gatt = gatt;
        }

        @Override
        public void onTimer() {
            for (BluetoothGattCharacteristic c : new java.util.ArrayList<>(gatt.pendingReads.values())) {
                gatt.pendingReads.remove(characteristicKey(c));
                CharacteristicCallback read = gatt.readCallbacks.remove(characteristicKey(c));
                if (read != null) {
                    read.onCharacteristicResult(gatt.peripheral, c, PeripheralError.timeout());
                }
            }
        }
    }

    public static final class ReadCharacteristicTask implements Runnable {
        final GattManager gatt;
        final BluetoothGattCharacteristic characteristic;

        public ReadCharacteristicTask(GattManager gatt, BluetoothGattCharacteristic characteristic) {
            this.gatt = gatt;
            this.characteristic = characteristic;
        }

        @Override
        public void run() {
            gatt.pendingReads.put(characteristicKey(characteristic), characteristic);
            BluetoothGatt g = gatt.gatt;
            if (g == null || !g.readCharacteristic(characteristic)) {
                CharacteristicCallback read = gatt.readCallbacks.remove(characteristicKey(characteristic));
                if (read != null) {
                    read.onCharacteristicResult(gatt.peripheral, characteristic, PeripheralError.ofOperationFailed("readCharacteristic"));
                }
            }
        }
    }
}
