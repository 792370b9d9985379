package com.telmerex.mobile.sdk.ble;

import android.content.Context;

import com.telmerex.mobile.sdk.reader.AddressingMode;
import com.telmerex.mobile.sdk.reader.LibSource;
import com.telmerex.mobile.sdk.reader.LibState;
import com.telmerex.mobile.sdk.reader.ReaderCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The BLE side of the reader interface: the phone is a GATT peripheral offering one service per
 * active key (its id and addressing mode in the service UUID). A reader writes a command to the
 * command characteristic and reads the answer from the response characteristic; both go through
 * the event handler like the HCE APDUs.
 */
public class BleCallback implements BleGattListener {

    private static final long SERVICE_BASE = 0xA000000357000700L;
    public static final UUID COMMAND_UUID = new UUID(0xA000000357000800L, 0L);
    public static final UUID RESPONSE_UUID = new UUID(0xA000000357000900L, 0L);

    public final Context context;
    public final BleStateMachine controller;
    public ReaderCallback eventHandler;
    public BleState state = BleState.BleStateUnknown;
    public UUID sessionId = UUID.randomUUID();

    public BleCallback(Context context) throws CardException {
        this.context = context;
        try {
            this.controller = new BleStateMachine(context, this);
        } catch (BleException2 e) {
            throw new CardException(e);
        }
    }

    public static UUID serviceUuid(long id, AddressingMode mode) {
        return new UUID(SERVICE_BASE | mode.ordinal(), id);
    }

    public static AddressingMode modeOf(UUID service) {
        return AddressingMode.values()[(int) (service.getMostSignificantBits() & 0xFF)];
    }

    public final void setMode(BleLibMode mode) throws CardException {
        controller.pendingMode = mode;
        controller.adapterState = BleAdapterState.BleAdapterStateUnknown;
        controller.handleAdapterStateChange();
        try {
            controller.runStateMachine();
        } catch (BleException2 e) {
            throw new CardException(e);
        }
    }

    /**
     * Offers the key's service. When Bluetooth is not on yet the service waits and the key counts
     * as inactive.
     */
    public final boolean enable(long id, AddressingMode mode) throws CardException {
        UUID uuid = serviceUuid(id, mode);
        try {
            if (controller.serviceManager.findService(uuid) == null) {
                ArrayList<BleCharacteristic> characteristics = new ArrayList<>(2);
                characteristics.add(new BleCharacteristic(COMMAND_UUID, uuid, BleAccess.BleAccessWriteOnly));
                characteristics.add(new BleCharacteristic(RESPONSE_UUID, uuid, BleAccess.BleAccessReadOnly));
                controller.addService(uuid, characteristics);
                controller.serviceUuids.add(uuid);
            }
            if (!controller.serviceManager.enableService(uuid)) {
                throw new CardInactiveException("Bluetooth not ready for " + uuid);
            }
            controller.enableServices();
            return true;
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(e);
        }
    }

    public final boolean disable(long id, AddressingMode mode) throws CardException {
        UUID uuid = serviceUuid(id, mode);
        if (state == BleState.BleStateConnected) {
            throw new CardBusyException("Reader connected");
        }
        try {
            controller.serviceUuids.remove(uuid);
            return controller.serviceManager.disableService(uuid);
        } catch (BleException2 e) {
            throw new CardException(e);
        }
    }

    public final boolean isActive(long id, AddressingMode mode) throws CardException {
        GattServiceHolder holder = controller.serviceManager.findService(serviceUuid(id, mode));
        if (holder == null) {
            throw new CardException("Service not found");
        }
        return holder.state == BleServiceState.ServiceStateEnabled;
    }

    public final boolean isReady() {
        return controller.adapterState == BleAdapterState.BleAdapterStateOn;
    }

    /**
     * Makes the answer to the reader's last command readable on the response characteristic.
     */
    public final void send(long id, AddressingMode mode, byte[] response) throws CardException {
        try {
            controller.writeCharacteristic(serviceUuid(id, mode), RESPONSE_UUID, response);
        } catch (BleException2 e) {
            throw new CardException(e);
        }
    }

    public final BleLibMode getMode() {
        return controller.currentMode;
    }

    public final int getRssiThreshold() {
        return controller.bleController.rssiThreshold;
    }

    public final void setRssiThreshold(int rssi) {
        controller.bleController.rssiThreshold = rssi;
    }

    public final boolean setPowerLevel(BleLibPowerLevel powerLevel) {
        controller.bleController.powerLevel = powerLevel;
        return true;
    }

    public final void stop() {
        controller.disconnectAllServices();
        controller.serviceUuids.clear();
    }

    public final void release() throws CardException {
        stop();
        try {
            controller.setState(BleState.BleStateReset);
        } catch (BleException2 e) {
            throw new CardException(e);
        }
    }

    @Override
    public final void onStateChanged(BleState newState) {
        if (newState == BleState.BleStateConnected && state != BleState.BleStateConnected) {
            sessionId = UUID.randomUUID();
        }
        state = newState;
        if (eventHandler == null) {
            return;
        }
        LibState libState;
        switch (newState) {
            case BleStateInitDone:
                libState = LibState.LibStateInitDone;
                break;
            case BleStateIdle:
            case BleStateAdvertising:
                libState = LibState.LibStateEnabled;
                break;
            case BleStateDisabled:
                libState = LibState.LibStateDisabled;
                break;
            case BleStateConnected:
                libState = LibState.LibStateConnected;
                break;
            case BleStateDisconnected:
                libState = LibState.LibStateDisconnected;
                break;
            case BleStateErrorNotSupported:
                libState = LibState.LibStateErrorNotSupported;
                break;
            case BleStateErrorNotActivated:
            case BleStateTurningOff:
            case BleStateTurningOffForced:
                libState = LibState.LibStateErrorNotActivated;
                break;
            case BleStateErrorGeneral:
            case BleStateErrorGattServerNotFound:
                libState = LibState.LibStateErrorGeneral;
                break;
            default:
                return;
        }
        eventHandler.onStateChanged(LibSource.LibSourceBle, libState);
    }

    @Override
    public final void onModeChanged(BleLibMode newMode) {
    }

    /**
     * The key's service was taken off the server.
     */
    @Override
    public final void onServiceFound(GattServiceHolder holder) {
        UUID uuid = holder.service.getUuid();
        if (eventHandler != null) {
            eventHandler.transmit(LibSource.LibSourceBle, uuid.getLeastSignificantBits(), modeOf(uuid));
        }
    }

    /**
     * The key's service is offered now.
     */
    @Override
    public final void onServiceLost(GattServiceHolder holder) {
        UUID uuid = holder.service.getUuid();
        if (eventHandler != null) {
            eventHandler.receive(LibSource.LibSourceBle, uuid.getLeastSignificantBits(), modeOf(uuid));
        }
    }

    /**
     * The reader finished writing a command.
     */
    @Override
    public final void onCharacteristicRead(GattServiceHolder holder, BleCharacteristic characteristic, UUID uuid) {
        // The server has swapped the finished write into the readable buffer.
        byte[] command = Arrays.copyOf(characteristic.readBuffer, characteristic.offset);
        UUID service = holder.service.getUuid();
        if (eventHandler != null) {
            eventHandler.transmitData(LibSource.LibSourceBle, service.getLeastSignificantBits(), modeOf(service), command,
                    sessionId);
        }
    }

    /**
     * The reader finished reading the answer.
     */
    @Override
    public final void onCharacteristicWritten(GattServiceHolder holder, BleCharacteristic characteristic, UUID uuid) {
        byte[] response = Arrays.copyOf(characteristic.readBuffer, characteristic.offset);
        UUID service = holder.service.getUuid();
        if (eventHandler != null) {
            eventHandler.receiveData(LibSource.LibSourceBle, service.getLeastSignificantBits(), modeOf(service), response,
                    sessionId);
        }
    }

    /**
     * Only an answer that is ready may be read.
     */
    @Override
    public final boolean hasService(GattServiceHolder holder, UUID uuid) {
        BleCharacteristic response = BleGattServer.findCharacteristic(holder, RESPONSE_UUID);
        return response != null && response.offset > 0;
    }
}
