/*
 * Maps integer codes to security categories and back again. fromCode turns any code without a
 * match into UNKNOWN, and toString gives a readable label for each code.
 */
package com.telmerex.mobile.sdk.core2;

/**
 * This is the enumeration of security categories.
 */
public enum SecurityCategory {
    UNKNOWN(65535),
    NONE(256),
    NO_PROTECTION(512),
    SW_PROTECTION(768),
    OS_PROTECTION(1024),
    HW_PROTECTION(1280),;

    private int code;

    SecurityCategory(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * No case for 65535 is needed, because default already yields UNKNOWN. For example,
     * fromCode(768) gives SW_PROTECTION and fromCode(300) gives UNKNOWN.
     */
    public static SecurityCategory fromCode(int code) {
        switch (code) {
            case 256:
                return SecurityCategory.NONE;
            case 512:
                return SecurityCategory.NO_PROTECTION;
            case 768:
                return SecurityCategory.SW_PROTECTION;
            case 1024:
                return SecurityCategory.OS_PROTECTION;
            case 1280:
                return SecurityCategory.HW_PROTECTION;

            default:
                return UNKNOWN;
        }
    }

    @Override
    public final String toString() {
        switch (this.code) {
            case 256:
                return "Security Category None";
            case 512:
                return "Security Category No Protection";
            case 768:
                return "Security Category SW Protection";
            case 1024:
                return "Security Category OS Protection";
            case 1280:
                return "Security Category HW Protection";
            case 65535:
                return "Security Category Unknown";

            // This branch cannot be reached with the current constants, since the code of every
            // constant has its own case above.
            default:
                return "Unknown Security Category";
        }
    }
}
