package com.telmerex.mobile.sdk.ble;

import java.util.UUID;

/**
 * Listener for all events.
 *
 */
public interface BleGattListener {

    /**
     * if state changed, errors can also throw here an process in the client
     *
     * @param state
     */
    void onStateChanged(BleState state);

    /**
     * if mode changes, which happens on error depending on the starting mode.
     *
     * @param newMode
     */
    void onModeChanged(BleLibMode newMode);

    /**
     * informing the client that the service is existing.
     *
     * @param gattServiceHolder
     */
    void onServiceFound(GattServiceHolder gattServiceHolder);

    /**
     * message has been received, if you catch up all data from the characteristic they will be deleted and unlocked for other writes
     *
     * @param gattServiceHolder
     * @param characteristic
     * @param characteristicUuid
     */
    void onCharacteristicRead(GattServiceHolder gattServiceHolder, BleCharacteristic characteristic, UUID characteristicUuid);

    /**
     * inform the client that the service is lost.
     *
     * @param gattServiceHolder
     */
    void onServiceLost(GattServiceHolder gattServiceHolder);

    /**
     * Data is written to the characteristic and you can do further processing starting with reading
     *
     * @param gattServiceHolder
     * @param characteristic
     * @param characteristicUuid
     */
    void onCharacteristicWritten(GattServiceHolder gattServiceHolder, BleCharacteristic characteristic, UUID characteristicUuid);

    /**
     * Method is called in bind services to identify leading characteristic for bind and gate bond or connect
     *
     * @param gattServiceHolder
     * @param serviceTypeUuid
     * @return true if {@link BluetoothGattService}( {@link UUID} ) has been previously registered
     */
    boolean hasService(GattServiceHolder gattServiceHolder, UUID serviceTypeUuid);
}
