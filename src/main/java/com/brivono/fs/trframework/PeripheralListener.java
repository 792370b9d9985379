package com.brivono.fs.trframework;

/**
 * Receives events for a UUPeripheral.
 */

public interface PeripheralListener
{
	/**
	 * Raised when there's an event on the peripheral of interest.
	 *
	 * @param peripheral The UUPeripheral object in its current state.
	 * @param error The error, if any, that has occurred on the peripheral.
	 */
	void onPeripheralEvent(UUPeripheral peripheral, PeripheralError error);

	/**
	 * Raised when the peripheral of interest has been connected.
	 *
	 * @param peripheral The UUPeripheral object that has just been connected.
	 */
	void onPeripheralConnected(UUPeripheral peripheral);
}
