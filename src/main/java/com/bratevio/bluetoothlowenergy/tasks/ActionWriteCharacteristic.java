/*
 * Base for a single write of subclass-supplied bytes to one characteristic. bluetoothCall asks
 * getValueToWrite for the bytes and passes them to the gatt callback's writeCharacteristic. A
 * write timeout or a missing characteristic maps to FAILED. getRequiredCharacteristics reports the
 * one service and characteristic pair the action needs.
 */
package com.bratevio.bluetoothlowenergy.tasks;

import com.bratevio.bluetoothlowenergy.CharacteristicNotFoundException;
import com.bratevio.bluetoothlowenergy.CharacteristicWriteTimeoutException;
import com.bratevio.bluetoothlowenergy.ScannedDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Writes to a given characteristic with given value. NB this is JUST for a one time write, or this should extend onloop item
 */
public abstract class ActionWriteCharacteristic extends BluetoothAction {

    //CONSTANTS
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    /**
     * Holds the bytes fetched by the last bluetoothCall.
     */
    public byte[] valueToWrite;

    public ActionWriteCharacteristic(ScannedDevice device, UUID serviceUuid, UUID characteristicUuid) {
        super(device, 40);
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    /**
     * This overload passes a weight of 4000 to the base, and maxPacketLength is not kept.
     */
    public ActionWriteCharacteristic(ScannedDevice device, UUID serviceUuid, UUID characteristicUuid, int maxPacketLength) {
        super(device, 4000);
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    public abstract byte[] getValueToWrite();

    @Override
    public BluetoothActionResult bluetoothCall() throws Exception {
        //Check nullpointer
        valueToWrite = getValueToWrite();
        // A null value means there is nothing to send and counts as success, with no progress
        // reported.
        if (valueToWrite == null) {
            return BluetoothActionResult.COMPLETED;
        }
        reportProgress(50);
        try {
            // The last argument is null here, where the looping subclass passes 10000.
            device.gattCallback.writeCharacteristic(serviceUuid, characteristicUuid, valueToWrite, null);
        } catch (CharacteristicWriteTimeoutException e) {
            e.printStackTrace();
            return BluetoothActionResult.FAILED;
        } catch (CharacteristicNotFoundException e) {
            e.getMessage();
            e.printStackTrace();
            return BluetoothActionResult.FAILED;
        }
        reportProgress(100);
        return BluetoothActionResult.COMPLETED;
    }

    @Override
    public HashMap<UUID, List<UUID>> getRequiredCharacteristics() {

        // Builds a one-entry map; e.g. service S and characteristic C give {S: [C]}.
        HashMap<UUID, List<UUID>> map = new HashMap<UUID, List<UUID>>();
        List<UUID> characteristics = new ArrayList<UUID>();

        if (map.containsKey(serviceUuid)) {
            characteristics = map.get(serviceUuid);
        }

        if (!characteristics.contains(characteristicUuid)) {
            characteristics.add(characteristicUuid);
        }

        map.put(serviceUuid, characteristics);

        return map;
    }

    /**
     * An overridable result, used by the looping subclass when the characteristic is not found.
     */
    public BluetoothActionResult getActionResultAfterCharacteristicNotFound() {
        return BluetoothActionResult.FAILED;
    }

    /**
     * By default both methods return 30, which the looping subclass adds to its own progress
     * total.
     */
    public double getTotalCMDWeight() {
        return getWeightAfterCMD();
    }

    public double getWeightAfterCMD() {
        return 30d;
    }


    public interface OnCharacteristicNotFoundErrorListener {

        public void OnCharacteristicNotFound();

    }

}
