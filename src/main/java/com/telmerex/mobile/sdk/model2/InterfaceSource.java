/*
 * Names the interface a Dispatcher call concerns: unknown, BLE, HCE or LC, with codes 0 to 3 in
 * declaration order. toString picks a label by that code.
 */
package com.telmerex.mobile.sdk.model2;

public enum InterfaceSource
{
    UNKNOWN(0),
    BLE(1),
    HCE(2),
    LC(3);

    /**
     * Stored but never exposed; only toString reads it.
     */
    private int code;

    private InterfaceSource(final int code)
    {
        this.code = code;
    }

    @Override
    public final String toString()
    {
        // Code 0 and the default branch return the same label, and the default cannot be reached
        // because codes 0 to 3 are all covered.
        switch (code)
        {
            case 0:
            {
                return "Unknown Plugin Interface Source";
            }

            case 1:
            {
                return "Plugin Interface Source Ble";
            }

            case 2:
            {
                return "Plugin Interface Source Hce";
            }

            case 3:
            {
                return "Plugin Interface Source LC";
            }

            default:
            {
                return "Unknown Plugin Interface Source";
            }
        }

    }
}
