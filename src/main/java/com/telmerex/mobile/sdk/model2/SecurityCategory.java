/*
 * Ranks protection levels from NONE to HW_PROTECTION with codes 1 to 5, so each code is the
 * ordinal plus one. For example, OS_PROTECTION has ordinal 3 and code 4.
 */
package com.telmerex.mobile.sdk.model2;

public enum SecurityCategory
{
    NONE(1),
    NO_PROTECTION(2),
    SW_PROTECTION(3),
    OS_PROTECTION(4),
    HW_PROTECTION(5);

    private int code;

    private SecurityCategory(final int code)
    {
        this.code = code;
    }

    @Override
    public final String toString()
    {
        // toString labels each constant by its code. No constant has code 0, and the default label
        // is never produced because codes 1 to 5 are all covered.
        switch (code)
        {
            case 1:
            {
                return "Plugin Security Category None";
            }

            case 2:
            {
                return "Plugin Security Category No Protection";
            }

            case 3:
            {
                return "Plugin Security Category SW Protection";
            }

            case 4:
            {
                return "Plugin Security Category OS Protection";
            }

            case 5:
            {
                return "Plugin Security Category HW Protection";
            }

            default:
            {
                return "Unknown Plugin Security Category";
            }
        }

    }
}
