package com.brivono.fs.trframework;

import android.bluetooth.BluetoothDevice;

/**
 * Factory for creating UUPeripheral objects.
 */

public interface PeripheralFactory
{
	/**
	 * Creates a UUPeripheral for the given device.
	 *
	 * @param bluetoothDevice The BluetoothDevice
	 * @param rssi The RSSI value to set on the new device
	 * @param scanRecord The scan record of the device
	 * @return The new UUPeripheral
	 */
	UUPeripheral createPeripheral(
			BluetoothDevice bluetoothDevice, int rssi,
			byte[] scanRecord);
}
