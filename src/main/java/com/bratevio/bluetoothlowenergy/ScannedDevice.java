package com.bratevio.bluetoothlowenergy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * A device found by a scan, or built from its address, with the listeners its GATT connection
 * reports to.
 */
@SuppressLint("MissingPermission")
public class ScannedDevice {
    public static final TimeUnit TIMEOUT_UNIT = TimeUnit.MILLISECONDS;

    public enum BLEConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * The connection priority asked for once connected.
     */
    public enum CONNECTION_INTERVAL {
        LOW(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER),
        BALANCED(BluetoothGatt.CONNECTION_PRIORITY_BALANCED),
        HIGH(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

        public final int priority;

        CONNECTION_INTERVAL(int priority) {
            this.priority = priority;
        }
    }

    public final Context context;
    public final BluetoothDevice bluetoothDevice;
    public ScanResult scanInfo;
    public byte[] advertisementData;
    public int rssi;
    public Object connectionData;
    public Object connectionInfo;
    public volatile BLEConnectionState connectionState = BLEConnectionState.DISCONNECTED;
    public BLEGattCallback gattCallback;
    public OnConnectedListener onConnectedListener;
    public OnGattDisconnectedListener onGattDisconnectedListener;
    public OnMTUChangedListener onMTUChangedListener;
    public final HashMap<UUID, HashMap<UUID, OnCharacteristicChangedListener>> characteristicChangedListeners = new HashMap<>();

    public ScannedDevice(Context context, String address) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothDevice = manager.getAdapter().getRemoteDevice(address);
    }

    public ScannedDevice(Context context, ScanResult result) {
        this.context = context;
        this.bluetoothDevice = result.getDevice();
        this.scanInfo = result;
        this.rssi = result.getRssi();
        this.advertisementData = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
    }

    public String getAdvertisedName() {
        if (scanInfo != null && scanInfo.getScanRecord() != null && scanInfo.getScanRecord().getDeviceName() != null) {
            return scanInfo.getScanRecord().getDeviceName();
        }
        String name = bluetoothDevice.getName();
        return name != null ? name : bluetoothDevice.getAddress();
    }

    /**
     * Replaces any listener set before for the same characteristic.
     */
    public void setOnCharacteristicListener(UUID serviceUuid, UUID characteristicUuid, OnCharacteristicChangedListener listener) {
        synchronized (characteristicChangedListeners) {
            HashMap<UUID, OnCharacteristicChangedListener> listeners = characteristicChangedListeners.get(serviceUuid);
            if (listeners == null) {
                listeners = new HashMap<>();
                characteristicChangedListeners.put(serviceUuid, listeners);
            }
            listeners.put(characteristicUuid, listener);
        }
    }

    /**
     * Hands a value read or notified from a characteristic to its listener, if one is set.
     */
    @SuppressWarnings("unchecked")
    public void onCharacteristicValue(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        OnCharacteristicChangedListener listener;
        synchronized (characteristicChangedListeners) {
            HashMap<UUID, OnCharacteristicChangedListener> listeners = characteristicChangedListeners.get(serviceUuid);
            listener = listeners == null ? null : listeners.get(characteristicUuid);
        }
        if (listener != null) {
            listener.characteristicChangedTo(listener.parseContent(value));
        }
    }

    /**
     * Reads the descriptor and waits up to 1500 ms for its value, which is then applied to the
     * characteristic.
     */
    public void readDescriptorSync(UUID serviceUuid, GeoBluetoothCharacteristic characteristic, BluetoothGattDescriptor descriptor) {
        BLEGattCallback callback = gattCallback;
        if (callback == null || callback.gatt == null) {
            return;
        }
        Semaphore semaphore = new Semaphore(0);
        DescriptorWriteCallback listener = new DescriptorWriteCallback(characteristic, descriptor, semaphore);
        synchronized (callback.descriptorReadCallbacks) {
            callback.descriptorReadCallbacks.put(descriptor.getUuid(), listener);
        }
        if (callback.gatt.readDescriptor(descriptor)) {
            try {
                semaphore.tryAcquire(1500, TIMEOUT_UNIT);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        } else {
            // Nothing could be read, so the descriptor is applied as it stands.
            listener.onComplete();
        }
        synchronized (callback.descriptorReadCallbacks) {
            callback.descriptorReadCallbacks.remove(descriptor.getUuid());
        }
    }

    public void disconnect() {
        BLEGattCallback callback = gattCallback;
        if (callback != null && callback.gatt != null) {
            callback.gatt.disconnect();
        } else {
            connectionState = BLEConnectionState.DISCONNECTED;
        }
    }

    public interface OnConnectedListener {
        void onConnected(BluetoothGatt gatt);

        void onConnectionFailed(BluetoothGatt gatt);
    }

    public interface OnGattDisconnectedListener {
        void onDisconnected(BluetoothGatt gatt);
    }

    public interface OnMTUChangedListener {
        void onMTUChanged(int mtu);

        void onMTUChangedFailed();
    }
}
