/*
 * Thrown when no registered service matches the requested UUID.
 */
package com.telmerex.mobile.sdk.ble;

public class ServiceNotFoundException extends BleException2
{

    public ServiceNotFoundException(final String aMsg)
    {
        super(aMsg);
    }

}
