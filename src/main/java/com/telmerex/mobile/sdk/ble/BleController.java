package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeAdvertiser;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Controls BLE scanning, advertising and the connection setup.
 *
 */
public final class BleController implements BleStateListener {

    /**
     * RSSI threshold in dBm. onDeviceFound restarts the scan for any weaker device; for example,
     * -75 is below -70, so that device is skipped.
     */
    public int rssiThreshold = -70;
    public BleLibPowerLevel powerLevel;
    public BleLibMode mode;

    public final BleStateMachine stateMachine;
    public final DeviceIdentity deviceHolder;
    public final BleScanAdvertiser scanAdvertiser;
    public final BleGattServer connection;

    static {
        InstanceHolder.ensureInstance();
    }

    /**
     * Advertising power starts at High (value 3). The scanAdvertiser reports its scan and
     * advertise events back to this controller.
     */
    public BleController(final BleStateMachine stateMachine, final DeviceIdentity deviceHolder, final BleAdapterManager bluetoothHolder, final BleGattServer connection, final BleLibMode mode) {
        this.powerLevel = BleLibPowerLevel.BleLibPowerLevelHigh;
        this.connection = connection;
        this.stateMachine = stateMachine;
        this.deviceHolder = deviceHolder;
        this.mode = mode;
        this.scanAdvertiser = new BleScanAdvertiser(bluetoothHolder, this);
    }

    /**
     * Starts the communication:
     * advertising the given services in slave mode, scanning for them in master mode.
     *
     * @throws BleException2
     */
    public void start(ArrayList<UUID> uuids) throws BleException2 {
        // The mode decides the role. A null mode makes this switch throw a NullPointerException.
        switch (this.mode) {
            case BleLibModeSlave:
                try {
                    // An UnsupportedOperationException from the platform is wrapped, so callers
                    // only see BleException2.
                    scanAdvertiser.startAdvertising(uuids, powerLevel);
                } catch (UnsupportedOperationException ex) {
                    throw new BleException2(ex);
                }
                break;
            case BleLibModeMaster:
                // stop a currently running scan
                scanAdvertiser.stopScan();

                // startScan returns false when the adapter is disabled or no scanner is available,
                // and the state then becomes a general error.
                if (scanAdvertiser.startScan(uuids)) {
                    // scanning started
                    stateMachine.setState(BleState.BleStateScanning);
                } else {
                    // scanning failed
                    stateMachine.setState(BleState.BleStateErrorGeneral);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the communication
     */
    public void stop() {
        switch (mode) {
            case BleLibModeSlave: {
                // advertising is still being started
                if (scanAdvertiser.advertiseStarting) {
                    break;
                }
                // The advertiser is fetched before the flag is cleared. When the adapter is
                // disabled, the flag is still cleared but stopAdvertising is not called.
                final BluetoothLeAdvertiser advertiser = BleAdapterManager.debugMode
                        ? null
                        : scanAdvertiser.bluetoothHolder.adapter.getBluetoothLeAdvertiser();
                // The flag is cleared under the same lock as the advertise callbacks. A second
                // stop then returns early and does not call stopAdvertising again.
                synchronized (scanAdvertiser.lock) {
                    if (!scanAdvertiser.advertising) {
                        break;
                    }
                    scanAdvertiser.advertising = false;
                }
                if (advertiser == null) {
                    break;
                }
                advertiser.stopAdvertising(scanAdvertiser.advertiseCallback);
                break;
            }
            case BleLibModeMaster:
                scanAdvertiser.stopScan();
                break;
            default:
                break;
        }
    }

    /**
     * If a device is set, the connection will be cancelled. The connection is reset in any case.
     *
     * @throws AttException
     */
    public void closeConnection() throws AttException {
        // The connection is cancelled only for a known device. Any failure is wrapped as
        // AttException, and reset runs even when cancelling throws.
        try {
            BleDeviceInfo deviceRecord = deviceHolder.deviceRecord;
            if (deviceRecord != null && deviceRecord.device != null) {
                connection.cancelConnection();
            }
        } catch (Exception ex) {
            throw new AttException(ex);
        } finally {
            connection.reset();
        }
    }

    /**
     * Handler for indicating the success of the {@link BluetoothLeAdvertiser} attempt to startAdvertising.
     * It moves the state machine to the advertising state.
     */
    @Override
    public void onAdvertiseStarted() {
        try {
            stateMachine.setState(BleState.BleStateAdvertising);
        } catch (BleException2 ex) {
            // state change failed
            stateMachine.handleGeneralError();
        }
    }

    @Override
    public void onAdvertiseFailed(final int error) {
        try {
            // too many advertisers, already started or unknown error code
            if ((error == 2) || (error == 3) || (error > 5)) {
                // These codes count as advertising still running. This matches onStartFailure,
                // which leaves advertising true for 2, 3 and codes above 5.
                stateMachine.setState(BleState.BleStateAdvertising);
            } else {
                stateMachine.handleGeneralError();
            }
        } catch (BleException2 ex) {
            stateMachine.handleGeneralError();
        }
    }

    /**
     * This handler function is called, as soon as a device advertising the scanned service is found.
     * A device with a too weak signal restarts the scan, otherwise the scan is stopped
     * and the connection to the device is started.
     *
     * @param device    - the BluetoothDevice class of framework
     * @param rssiValue - Signal Strength Value
     */
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssiValue) {
        // Found devices are ignored until all GATT services are enabled.
        if (!connection.allServicesEnabled()) {
            return;
        }

        /* already connecting? */
        if (stateMachine.state == BleState.BleStateConnecting) {
            // Repeated scan results that arrive while a connection is being set up are dropped.
            return;
        }
        /* signal too weak: restart the scan */
        if (rssiValue < this.rssiThreshold) {
            // The scan is restarted with the stored list. When no list was ever stored, the weak
            // result is simply ignored.
            if (scanAdvertiser.scanServiceUuids != null) {
                scanAdvertiser.stopScan();
                scanAdvertiser.startScan(scanAdvertiser.scanServiceUuids);
            }
            return;
        }
        /* stop searching */
        scanAdvertiser.stopScan();

        /* start the connection process */
        try {
            // The state moves to connecting before the device is stored. If this transition
            // throws, the device is not remembered and no connect is attempted.
            stateMachine.setState(BleState.BleStateConnecting);
        } catch (BleException2 e) {
            // currently not handled here
            return;
        }

        /* remember device */
        this.deviceHolder.setDevice(device);

        BleDeviceInfo deviceRecord = this.deviceHolder.deviceRecord;
        try {
            // Nothing is connected when the device or the gatt reference is null.
            if (deviceRecord.device != null && connection.gattServer != null) {
                connection.connectDevice(deviceRecord);
            }
        } catch (AttException e) {
            try {
                // A failed connect moves the state to disconnected. If that transition also fails,
                // the general error handler runs.
                stateMachine.setState(BleState.BleStateDisconnected);
            } catch (BleException2 ex) {
                stateMachine.handleGeneralError();
            }
        }
    }

    @Override
    public void onScanFailed(final int error) {
        try {
            switch (error) {
                // Scan error 1 (scan already started) is treated as scanning still running. This
                // matches the scan callback, which sets scanning to true for that code.
                case 1:
                    stateMachine.setState(BleState.BleStateScanning);
                    break;
                default:
                    stateMachine.handleGeneralError();
            }
        } catch (BleException2 ex) {
            stateMachine.handleGeneralError();
        }
    }
}
