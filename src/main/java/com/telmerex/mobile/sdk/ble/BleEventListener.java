package com.telmerex.mobile.sdk.ble;

import java.util.UUID;

/**
 * An event listener for BLE specific events.
 */
public interface BleEventListener {

    /**
     * Is called when the connection state has changed
     *
     * @param state The connection state
     */
    void onConnectionStateChanged(BleConnectionState state);

    /**
     * Is called to evaluate if a remote client is allowed to read from a
     * characteristic.
     *
     * @param service        The service which matches the one where the read attempt takes
     *                       place.
     * @param characteristic The characteristic which matches the one which the client requested
     *                       to read.
     * @param offset         The offset passed along with the request.
     * @param id             The UUID of the device
     *
     * @return True (allowed) | False (not allowed)
     */
    boolean shouldAllowRead(GattServiceHolder service, BleCharacteristic characteristic,
                            UUID id, int offset);

    /**
     * Is called when a read operation has completed for a characteristic under a particular
     * service.
     *
     * @param service        The service which matches the one where the read attempt has taken
     *                       place.
     * @param characteristic The characteristic which matches the one which the client has
     *                       attempted to read from.
     * @param sourceId       The UUID of the device.
     * @param offset         The offset of the read from the start of the characteristic payload.
     */
    void onReadCompleted(GattServiceHolder service,
                         BleCharacteristic characteristic, UUID sourceId, int offset);

    /**
     * Is called when a write operation has completed for a characteristic under a particular
     * service.
     *
     * @param service        The service which matches the one where the write attempt has taken
     *                       place.
     * @param characteristic The characteristic which matches the one which the client has
     *                       attempted to write to.
     * @param sourceId       The UUID of the device.
     * @param offset         The offset of the last write request, 0 for an executed prepared write.
     */
    void onWriteCompleted(GattServiceHolder service,
                          BleCharacteristic characteristic, UUID sourceId, int offset);

    /**
     * Called from onServiceAdded after a successful add, before enableService wakes. A throw here
     * makes that enable return false.
     */
    void onServiceReady();
    /**
     * Called only after the server removed the service. A throw here is wrapped in AttException
     * although the removal already happened.
     */
    void onServiceRemoved(GattServiceHolder service);
    /**
     * disableService reports through onServiceRemoved after a successful removal from the server.
     */
    void onServiceDisabled(GattServiceHolder service);
}
