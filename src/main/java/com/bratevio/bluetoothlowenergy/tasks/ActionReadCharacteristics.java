/*
 * Reads the selected characteristics of a connected device one at a time and hands each answered
 * value to readListener. bluetoothCall walks the services and characteristics already stored in
 * the gatt callback's serviceCharacteristics. For each selected characteristic it reads the
 * descriptors, registers a semaphore holder in readCallbacks, issues the GATT read and waits up to
 * 1500 units of ScannedDevice.TIMEOUT_UNIT before removing the registration. Progress is spread
 * over every characteristic visited, selected or not. getRequiredCharacteristics exposes the same
 * selection.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.bratevio.bluetoothlowenergy.BLEGattCallback;
import com.bratevio.bluetoothlowenergy.GeoBluetoothCharacteristic;
import com.bratevio.bluetoothlowenergy.ScannedDevice;
import com.bratevio.bluetoothlowenergy.SemaphoreHolder;
import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Reads all the characteristics of a given device and returns data through a listener.
 */
public final class ActionReadCharacteristics extends BluetoothAction {

    //VARIABLES
    public int progressCount;

    //CONSTANTS
    private final static TimeUnit readRequestTimeUnit = TimeUnit.SECONDS;

    /**
     * Maps a service UUID to the characteristic UUIDs to read. Null means every discovered
     * characteristic is read.
     */
    public final HashMap<UUID, List<UUID>> requiredCharacteristics;

    /**
     * Optional. When it is null, reads still happen but no values are delivered.
     */
    public OnCharacteristicReadListener readListener;

    /**
     * Reads all characteristics.
     *
     * @param scannedDevice The device to read its characteristics from.
     */
    public ActionReadCharacteristics(ScannedDevice scannedDevice, HashMap<UUID, List<UUID>> requiredCharacteristics) {

        super(scannedDevice, 40);

        this.requiredCharacteristics = requiredCharacteristics;

    }

    /**
     * Reads a single characteristic.
     *
     * @param serviceId        The ID of the service the characteristic is.
     * @param characteristicId The ID of the characteristic you would like to read.
     */
    public ActionReadCharacteristics(ScannedDevice scannedDevice, UUID serviceId, UUID characteristicId) {
        // Wraps the single pair in a one-entry map, so bluetoothCall filters the same way as with
        // the map constructor.
        super(scannedDevice, 40);

        requiredCharacteristics = new HashMap<>();
        List<UUID> uuids = new ArrayList<>();
        uuids.add(characteristicId);

        requiredCharacteristics.put(serviceId, uuids);

    }

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {

        // With no discovered services both loops are skipped, and COMPLETED is returned without
        // any progress report.
        int amountOfServices = device.gattCallback.serviceCharacteristics.size();
        progressCount = 0;
        for (Map.Entry<UUID, HashMap<UUID, GeoBluetoothCharacteristic>> serviceEntry : device.gattCallback.serviceCharacteristics.entrySet()) {
            UUID serviceUUID = serviceEntry.getKey();
            HashMap<UUID, GeoBluetoothCharacteristic> characteristics = serviceEntry.getValue();

            float amountOfCharacteristics = characteristics.size();

            for (Map.Entry<UUID, GeoBluetoothCharacteristic> characteristicEntry : characteristics.entrySet()) {

                UUID characteristicUUID = characteristicEntry.getKey();

                HashMap<UUID, List<UUID>> requestedCharacteristics = this.requiredCharacteristics;

                // && binds tighter than ||, so a characteristic is read when the filter is null,
                // or when its service is listed and that service's list holds its UUID.
                if (requestedCharacteristics == null || requestedCharacteristics.containsKey(serviceUUID) && requestedCharacteristics.get(serviceUUID).contains(characteristicUUID)) {

                    GeoBluetoothCharacteristic geoBluetoothCharacteristic = characteristicEntry.getValue();
                    BluetoothGattCharacteristic gattCharacteristic = geoBluetoothCharacteristic.characteristic;
                    //Todo maybe it is a good idea to skip this when descriptors have already been read
                    List<BluetoothGattDescriptor> bluetoothGattDescriptors = gattCharacteristic.getDescriptors();
                    for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattDescriptors) {
                        // Descriptors are read one at a time, each through the device's
                        // synchronous read, before the characteristic itself is read.
                        device.readDescriptorSync(serviceUUID, geoBluetoothCharacteristic, bluetoothGattDescriptor);
                    }

                    // The semaphore is registered through the holder in readCallbacks under the
                    // service and characteristic UUIDs. Only a release of it ends the wait below
                    // before its timeout.
                    Semaphore semaphore = new Semaphore(0);
                    SemaphoreHolder semaphoreHolder = new SemaphoreHolder(semaphore);

                    //register the read callback
                    HashMap<UUID, HashMap<UUID, Object>> readCallbacks = device.gattCallback.readCallbacks;
                    HashMap<UUID, Object> serviceReadCallbacks;
                    if (readCallbacks.containsKey(serviceUUID)) {
                        serviceReadCallbacks = readCallbacks.get(serviceUUID);
                    } else {
                        serviceReadCallbacks = new HashMap<>();
                        readCallbacks.put(serviceUUID, serviceReadCallbacks);
                    }
                    serviceReadCallbacks.put(gattCharacteristic.getUuid(), semaphoreHolder);

                    //request the read
                    BLEGattCallback gattCallback = device.gattCallback;
                    UUID readUuid = gattCharacteristic.getUuid();
                    // The read is issued only when the characteristic is still in
                    // serviceCharacteristics and a gatt exists. Otherwise nothing is requested and
                    // the wait runs its full 1500 units.
                    if (gattCallback.serviceCharacteristics.containsKey(serviceUUID)) {
                        HashMap<UUID, GeoBluetoothCharacteristic> knownCharacteristics = gattCallback.serviceCharacteristics.get(serviceUUID);
                        if (knownCharacteristics != null && knownCharacteristics.containsKey(readUuid)) {
                            BluetoothGattCharacteristic readCharacteristic = knownCharacteristics.get(readUuid).characteristic;
                            BluetoothGatt gatt = gattCallback.gatt;
                            if (gatt != null) {
                                gatt.readCharacteristic(readCharacteristic);
                            }
                        }
                    }


                    // Stays false when the wait times out or throws, which suppresses the listener
                    // call.
                    boolean answered = false;
                    try {

                        // The unit comes from ScannedDevice.TIMEOUT_UNIT, not readRequestTimeUnit.
                        answered = semaphore.tryAcquire(1500, ScannedDevice.TIMEOUT_UNIT);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }


                    //unregister the read callback
                    UUID registeredUuid = gattCharacteristic.getUuid();
                    // The registration is removed whether or not the read was answered.
                    if (device.gattCallback.readCallbacks.containsKey(serviceUUID)) {
                        HashMap<UUID, Object> registeredCallbacks = device.gattCallback.readCallbacks.get(serviceUUID);
                        if (registeredCallbacks.containsKey(registeredUuid)) {
                            registeredCallbacks.remove(registeredUuid);
                        }
                    }

                    characteristicUUID.toString();
                    // The value is taken from the characteristic object after the wait has ended.
                    byte[] value = gattCharacteristic.getValue();
                    String valueAsString = HexManager.byteArrayToString(value);

                    if (readListener != null && answered) {
                        // Called once per selected characteristic whose read the device answered.
                        readListener.onCharacteristicRead(serviceUUID, gattCharacteristic.getUuid(), gattCharacteristic.getValue());
                    }
                }

                //report progress
                progressCount += Math.round(40 / amountOfCharacteristics / amountOfServices);
                // Each characteristic, read or skipped, adds round(40 / its service's
                // characteristic count / service count). Example: with two services, a first
                // service of 3 adds 7 each (18%, 35%, 53%), and a second of 5 adds 4 each,
                // reaching 41, which is clamped to 40 so the report is 100%. Rounding can also
                // stop short: one service with 3 gives 13, 26, 39, ending at 98%.
                if (progressCount > 40) {
                    progressCount = 40;
                }
                reportProgress(Math.round(progressCount / 40f * 100));
            }
        }
        return BluetoothActionResult.COMPLETED;
    }

    /**
     * Returns a new map with each requested service's characteristics copied in order and
     * duplicates dropped, e.g. {S: [A, A, B]} becomes {S: [A, B]}. It returns null when no filter
     * is set, matching the read-everything case.
     */
    @Override
    public HashMap<UUID, List<UUID>> getRequiredCharacteristics() {

        HashMap<UUID, List<UUID>> returnCharacteristics = new HashMap<>();

        HashMap<UUID, List<UUID>> requestedCharacteristics = this.requiredCharacteristics;

        if (requestedCharacteristics == null) {
            return null;
        }

        for (UUID service : requestedCharacteristics.keySet()) {

            List<UUID> characteristics = new ArrayList<>();

            if (returnCharacteristics.containsKey(service)) {
                characteristics = returnCharacteristics.get(service);
            }

            for (UUID characteristic : requestedCharacteristics.get(service)) {
                if (!characteristics.contains(characteristic)) {
                    characteristics.add(characteristic);
                }
            }

            returnCharacteristics.put(service, characteristics);

        }

        return returnCharacteristics;

    }

    /**
     * Receives the service UUID, characteristic UUID and value for each answered read.
     */
    public interface OnCharacteristicReadListener {

        public void onCharacteristicRead(UUID serviceId, UUID characteristicId, byte[] value);

    }

}
