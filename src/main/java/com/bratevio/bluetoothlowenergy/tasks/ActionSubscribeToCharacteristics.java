/*
 * Turns on notifications for one characteristic of a connected device. bluetoothCall walks every
 * characteristic already stored in the gatt callback's serviceCharacteristics. For the requested
 * one it reads its descriptors, registers a CharacteristicDescriptorCallback in
 * descriptorWriteCallbacks, enables notifications through the gatt and writes the notification
 * value to the configuration descriptor. It then waits up to 1500 units of
 * ScannedDevice.TIMEOUT_UNIT. Progress advances for every characteristic visited.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.bratevio.bluetoothlowenergy.BLEGattCallback;
import com.bratevio.bluetoothlowenergy.CharacteristicDescriptorCallback;
import com.bratevio.bluetoothlowenergy.GeoBluetoothCharacteristic;
import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Subscribes to the requested characteristics.
 */
public final class ActionSubscribeToCharacteristics extends BluetoothAction {

    /**
     * Always the one-entry map built by the constructor, so only that service and characteristic
     * pair is subscribed to.
     */
    public final HashMap<UUID, List<UUID>> requiredCharacteristics;

    //VARIABLES
    public int progressCount;


    private final static TimeUnit readRequestTimeUnit = TimeUnit.SECONDS;


    public ActionSubscribeToCharacteristics(ScannedDevice scannedDevice, UUID serviceId, UUID characteristicId) {
        super(scannedDevice, 20);

        requiredCharacteristics = new HashMap<>();
        List<UUID> uuids = new ArrayList<>();
        uuids.add(characteristicId);

        requiredCharacteristics.put(serviceId, uuids);
    }


    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {

        // With no discovered services both loops are skipped, and COMPLETED is returned with no
        // progress report.
        int amountOfServices = device.gattCallback.serviceCharacteristics.size();
        progressCount = 0;
        for (Map.Entry<UUID, HashMap<UUID, GeoBluetoothCharacteristic>> serviceEntry : device.gattCallback.serviceCharacteristics.entrySet()) {
            UUID serviceUUID = serviceEntry.getKey();
            HashMap<UUID, GeoBluetoothCharacteristic> characteristics = serviceEntry.getValue();

            float amountOfCharacteristics = characteristics.size();

            for (Map.Entry<UUID, GeoBluetoothCharacteristic> characteristicEntry : characteristics.entrySet()) {

                UUID characteristicUUID = characteristicEntry.getKey();


                HashMap<UUID, List<UUID>> requestedCharacteristics = requiredCharacteristics;

                // Every discovered characteristic is still visited so that progress advances, but
                // only the requested one is subscribed to.
                if (requestedCharacteristics == null || (requestedCharacteristics.containsKey(serviceUUID) && requestedCharacteristics.get(serviceUUID).contains(characteristicUUID))) {

                    GeoBluetoothCharacteristic geoBluetoothCharacteristic = characteristicEntry.getValue();

                    //Todo maybe it is a good idea to skip this when descriptors have already been read
                    List<BluetoothGattDescriptor> bluetoothGattDescriptors = geoBluetoothCharacteristic.characteristic.getDescriptors();
                    for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattDescriptors) {
                        // Descriptors are read one at a time, each through the device's
                        // synchronous read, before the notification setup.
                        device.readDescriptorSync(serviceUUID, geoBluetoothCharacteristic, bluetoothGattDescriptor);
                    }

                    final Semaphore semaphore = new Semaphore(0);

                    BluetoothGattDescriptor notificationDescriptor = geoBluetoothCharacteristic.notificationDescriptor;
                    // Characteristics marked NOT_AVAILABLE or lacking a notification descriptor
                    // are skipped with no write and no wait.
                    if (geoBluetoothCharacteristic.state != BLEGattCallback.GattState.NOT_AVAILABLE && notificationDescriptor != null) {
                        // The callback object holds the semaphore. It is registered in
                        // descriptorWriteCallbacks under the service and characteristic UUIDs
                        // before the descriptor write is sent.
                        CharacteristicDescriptorCallback characteristicDescriptorCallback = new CharacteristicDescriptorCallback(geoBluetoothCharacteristic, notificationDescriptor, semaphore);

                        //register the descriptor write callback
                        BluetoothGattCharacteristic gattCharacteristic = geoBluetoothCharacteristic.characteristic;
                        HashMap<UUID, HashMap<UUID, BLEGattCallback.DescriptorWriteListener>> descriptorWriteCallbacks = device.gattCallback.descriptorWriteCallbacks;
                        HashMap<UUID, BLEGattCallback.DescriptorWriteListener> serviceWriteCallbacks;
                        if (descriptorWriteCallbacks.containsKey(serviceUUID)) {
                            serviceWriteCallbacks = descriptorWriteCallbacks.get(serviceUUID);
                        } else {
                            serviceWriteCallbacks = new HashMap<>();
                            descriptorWriteCallbacks.put(serviceUUID, serviceWriteCallbacks);
                        }
                        serviceWriteCallbacks.put(gattCharacteristic.getUuid(), characteristicDescriptorCallback);

                        //enable notifications and write the notification descriptor
                        BLEGattCallback gattCallback = device.gattCallback;
                        // This lookup uses the service UUID taken from the characteristic's own
                        // GATT service, not the loop key.
                        UUID characteristicServiceUuid = gattCharacteristic.getService().getUuid();
                        UUID notifyUuid = gattCharacteristic.getUuid();
                        byte[] notificationValue = BLEGattCallback.NOTIFICATION_VALUE;
                        if (gattCallback.serviceCharacteristics.containsKey(characteristicServiceUuid)) {
                            HashMap<UUID, GeoBluetoothCharacteristic> knownCharacteristics = gattCallback.serviceCharacteristics.get(characteristicServiceUuid);
                            if (knownCharacteristics != null && knownCharacteristics.containsKey(notifyUuid)) {
                                BluetoothGattCharacteristic notifyCharacteristic = knownCharacteristics.get(notifyUuid).characteristic;
                                // Notifications are enabled locally unless NOTIFICATION_VALUE
                                // equals the platform's disable value. The same bytes are then
                                // written to the client characteristic configuration descriptor on
                                // the device.
                                gattCallback.gatt.setCharacteristicNotification(notifyCharacteristic,
                                        !Arrays.equals(notificationValue, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE));
                                BluetoothGattDescriptor configDescriptor = notifyCharacteristic.getDescriptor(BLEGattCallback.CLIENT_CHARACTERISTIC_CONFIG_UUID);
                                configDescriptor.setValue(notificationValue);
                                gattCallback.gatt.writeDescriptor(configDescriptor);
                            }
                        }
                        try {
                            // The outcome of the wait is not checked. A timeout, or a
                            // characteristic missing from serviceCharacteristics, moves on to the
                            // next characteristic, and the action still returns COMPLETED.
                            semaphore.tryAcquire(1500, ScannedDevice.TIMEOUT_UNIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

                //report progress
                progressCount += Math.round(20 / amountOfCharacteristics / amountOfServices);
                // Uses the same scheme as the read action, with a weight of 20. Example: one
                // service with 3 characteristics adds round(6.67) = 7 each, giving 7, 14 and 21,
                // clamped to 20. These are reported as 35%, 70% and 100%.
                if (progressCount > 20) {
                    progressCount = 20;
                }
                reportProgress(Math.round(progressCount / 20f * 100));
            }
        }
        return BluetoothActionResult.COMPLETED;

    }
}
