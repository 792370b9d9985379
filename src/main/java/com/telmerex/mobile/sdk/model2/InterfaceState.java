/*
 * Lists the states that Dispatcher.setInterfaceState reports for an interface source. They are
 * unknown, init done, disabled, enabled, connected, disconnected and three error states. Codes run
 * from 0 to 8 in declaration order, so each code equals the constant's ordinal, and toString maps
 * that code to a readable label.
 */
package com.telmerex.mobile.sdk.model2;

public enum InterfaceState
{
    InterfaceStateUnknown(0),
    InterfaceStateInitDone(1),
    InterfaceStateDisabled(2),
    InterfaceStateEnabled(3),
    InterfaceStateConnected(4),
    InterfaceStateDisconnected(5),
    InterfaceStateErrorNotSupported(6),
    InterfaceStateErrorNotActivated(7),
    InterfaceStateErrorGeneral(8);

    /**
     * No getter exists, so outside toString the number can only be recovered through the equal
     * ordinal.
     */
    private int code;

    private InterfaceState(final int code)
    {
        this.code = code;
    }

    @Override
    public final String toString()
    {
        // Codes 0 to 8 are all covered, so the default label is never returned. Code 0 has its own
        // wording, separate from the default label.
        switch (code)
        {
            case 0:
            {
                return "Interface State Unknown";
            }

            case 1:
            {
                return "Interface State Init Done";
            }

            case 2:
            {
                return "Interface State Disabled";
            }

            case 3:
            {
                return "Interface State Enabled";
            }

            case 4:
            {
                return "Interface State Connected";
            }

            case 5:
            {
                return "Interface State Disconnected";
            }

            // The two specific error states mean the technology is not supported or not activated,
            // and code 8 covers any other error.
            case 6:
            {
                return "Interface State Error technology not supported";
            }

            case 7:
            {
                return "Interface State Error technology not activated";
            }

            case 8:
            {
                return "Interface State Error General";
            }

            default:
            {
                return "Unknown Interface State";
            }
        }

    }
}
