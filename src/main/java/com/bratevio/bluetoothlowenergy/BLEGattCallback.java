package com.bratevio.bluetoothlowenergy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;

/**
 * The GATT callback of one connection: it keeps the discovered characteristics, waits for writes
 * to be confirmed and relays connection, MTU and value events to the device.
 */
@SuppressLint("MissingPermission")
public class BLEGattCallback extends BluetoothGattCallback {
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = GeoBluetoothCharacteristic.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID;
    public static final byte[] NOTIFICATION_VALUE = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;

    public enum GattState {
        NOT_AVAILABLE,
        NOT_SUBSCRIBED,
        SUBSCRIBED_TO_NOTIFY,
        SUBSCRIBED_TO_INDICATE
    }

    public interface DescriptorWriteListener {
        void onComplete();
    }

    public interface CompletionListener extends DescriptorWriteListener {
    }

    public boolean useExtendedTimeout;
    public HashMap<UUID, List<UUID>> requiredCharacteristics;
    public ScannedDevice.CONNECTION_INTERVAL connectionInterval;
    public DeviceConnectedRelay connectedRelay;
    public DeviceDisconnectedRelay disconnectedRelay;
    public DeviceServicesRelay servicesRelay;
    public DeviceMtuRelay mtuRelay;

    public final HashMap<UUID, HashMap<UUID, GeoBluetoothCharacteristic>> serviceCharacteristics = new HashMap<>();
    public final HashMap<UUID, HashMap<UUID, Object>> readCallbacks = new HashMap<>();
    public final HashMap<UUID, HashMap<UUID, DescriptorWriteListener>> descriptorWriteCallbacks = new HashMap<>();
    public final HashMap<UUID, DescriptorWriteListener> descriptorReadCallbacks = new HashMap<>();
    private final HashMap<UUID, Semaphore> writeConfirmations = new HashMap<>();
    private final Set<Semaphore> failedWrites = new HashSet<>();

    public volatile BluetoothGatt gatt;
    /**
     * The default ATT MTU until the device agrees to a larger one.
     */
    public volatile int mtu = 23;

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        this.gatt = gatt;
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            if (connectionInterval != null) {
                gatt.requestConnectionPriority(connectionInterval.priority);
            }
            if (!gatt.discoverServices() && connectedRelay != null) {
                connectedRelay.onConnectionFailed(gatt);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            gatt.close();
            if (disconnectedRelay != null) {
                disconnectedRelay.onDisconnected(gatt);
            }
        }
    }

    /**
     * The connection counts as made only once every required characteristic has been found.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            synchronized (serviceCharacteristics) {
                serviceCharacteristics.clear();
                for (BluetoothGattService service : gatt.getServices()) {
                    HashMap<UUID, GeoBluetoothCharacteristic> characteristics = new HashMap<>();
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        characteristics.put(characteristic.getUuid(), new GeoBluetoothCharacteristic(characteristic));
                    }
                    serviceCharacteristics.put(service.getUuid(), characteristics);
                }
            }
        }
        boolean complete = status == BluetoothGatt.GATT_SUCCESS;
        if (complete && requiredCharacteristics != null) {
            for (Map.Entry<UUID, List<UUID>> required : requiredCharacteristics.entrySet()) {
                HashMap<UUID, GeoBluetoothCharacteristic> found = serviceCharacteristics.get(required.getKey());
                if (found == null || !found.keySet().containsAll(required.getValue())) {
                    complete = false;
                }
            }
        }
        if (connectedRelay != null) {
            if (complete) {
                connectedRelay.onConnected(gatt);
            } else {
                connectedRelay.onConnectionFailed(gatt);
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.mtu = mtu;
        }
        if (mtuRelay != null) {
            mtuRelay.onMtuChanged(mtu, status == BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        UUID serviceUuid = characteristic.getService().getUuid();
        if (status == BluetoothGatt.GATT_SUCCESS && servicesRelay != null) {
            servicesRelay.onValue(serviceUuid, characteristic.getUuid(), characteristic.getValue());
        }
        Object callback;
        synchronized (readCallbacks) {
            HashMap<UUID, Object> callbacks = readCallbacks.get(serviceUuid);
            callback = callbacks == null ? null : callbacks.get(characteristic.getUuid());
        }
        if (callback instanceof SemaphoreHolder) {
            ((SemaphoreHolder) callback).semaphore.release();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (servicesRelay != null) {
            servicesRelay.onValue(characteristic.getService().getUuid(), characteristic.getUuid(), characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Semaphore confirmation;
        synchronized (writeConfirmations) {
            confirmation = writeConfirmations.remove(characteristic.getUuid());
            if (confirmation != null && status != BluetoothGatt.GATT_SUCCESS) {
                failedWrites.add(confirmation);
            }
        }
        if (confirmation != null) {
            confirmation.release();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        DescriptorWriteListener listener;
        synchronized (descriptorReadCallbacks) {
            listener = descriptorReadCallbacks.remove(descriptor.getUuid());
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        DescriptorWriteListener listener;
        synchronized (descriptorWriteCallbacks) {
            HashMap<UUID, DescriptorWriteListener> listeners = descriptorWriteCallbacks.get(characteristic.getService().getUuid());
            listener = listeners == null ? null : listeners.remove(characteristic.getUuid());
        }
        if (listener != null && status == BluetoothGatt.GATT_SUCCESS) {
            listener.onComplete();
        }
    }

    /**
     * Writes the value and waits for the device to confirm it: timeoutMs, or 4000 ms (12000 ms in
     * extended mode) when null.
     */
    @SuppressWarnings("deprecation")
    public void writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value, Integer timeoutMs)
            throws CharacteristicNotFoundException, CharacteristicWriteTimeoutException {
        GeoBluetoothCharacteristic found;
        synchronized (serviceCharacteristics) {
            HashMap<UUID, GeoBluetoothCharacteristic> characteristics = serviceCharacteristics.get(serviceUuid);
            found = characteristics == null ? null : characteristics.get(characteristicUuid);
        }
        BluetoothGatt gatt = this.gatt;
        if (found == null || gatt == null) {
            throw new CharacteristicNotFoundException(serviceUuid, characteristicUuid);
        }
        Semaphore confirmation = new Semaphore(0);
        synchronized (writeConfirmations) {
            writeConfirmations.put(characteristicUuid, confirmation);
        }
        long waitMs = timeoutMs != null ? timeoutMs : useExtendedTimeout ? 12000 : 4000;
        found.characteristic.setValue(value);
        boolean confirmed = false;
        try {
            confirmed = gatt.writeCharacteristic(found.characteristic)
                    && confirmation.tryAcquire(waitMs, ScannedDevice.TIMEOUT_UNIT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (confirmed) {
            synchronized (writeConfirmations) {
                confirmed = !failedWrites.remove(confirmation);
            }
        }
        if (!confirmed) {
            synchronized (writeConfirmations) {
                writeConfirmations.remove(characteristicUuid);
                failedWrites.remove(confirmation);
            }
            throw new CharacteristicWriteTimeoutException(characteristicUuid);
        }
    }
}
