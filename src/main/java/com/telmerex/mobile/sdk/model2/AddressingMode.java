/*
 * Lists the three addressing modes that Dispatcher's enqueue, cancel and resume pass along with an
 * id. toString gives a readable label chosen by the numeric code.
 */
package com.telmerex.mobile.sdk.model2;

public enum AddressingMode
{
    Unknown(0),
    ProjectIdMode(1),
    MobileAppIdMode(2);

    private int code;

    private AddressingMode(final int code)
    {
        this.code = code;
    }

    @Override
    public final String toString()
    {
        // Every constant has code 0, 1 or 2, so the default label is never returned.
        switch (code)
        {
            case 0:
            {
                return "Unknown";
            }

            case 1:
            {
                return "Addressing Mode Project Id";
            }

            case 2:
            {
                return "Addressing Mode Mobile App Id";
            }

            default:
            {
                return "Unknown Addressing Mode";
            }
        }

    }
}
