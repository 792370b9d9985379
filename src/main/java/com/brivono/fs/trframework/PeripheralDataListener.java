package com.brivono.fs.trframework;

/**
 * Receives the updates a UUPeripheral posts, with any error.
 */
public interface PeripheralDataListener
{
	/**
	 * Raised when the peripheral posts an update.
	 *
	 * @param peripheral The UUPeripheral object that has posted an update.
	 * @param error The error, if any, that has occurred on the peripheral.
	 */
	void onPeripheralUpdate(UUPeripheral peripheral, PeripheralError error);
}
