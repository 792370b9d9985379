/*
 * Thrown when a service exists but is not in the required state.
 */
package com.telmerex.mobile.sdk.ble;

public class ServiceWrongStateException extends BleException2
{

    public ServiceWrongStateException(final String aMsg)
    {
        super(aMsg);
    }

}
