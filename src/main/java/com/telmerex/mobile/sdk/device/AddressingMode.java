package com.telmerex.mobile.sdk.device;

/**
 * Addressing Mode.
 */
public enum AddressingMode {

    /**
     * Unknown addressing Mode
     */
    Unknown(0x00),

    /**
     * Project Id addressing Mode
     */
    ProjectIdMode(0x01),

    /**
     * MobileAppId addressing Mode
     */
    MobileAppIdMode(0x02);


    /**
     * Constructor
     *
     * @param code Identifier Code
     */
    AddressingMode(int code) {
        // The code only selects the text toString returns; the three constants use 0, 1 and 2, so
        // each gets its own description.
        this.code = code;
    }

    /**
     * Method which provides the description for this Addressing Mode.
     *
     * @return The message identifier for this mode
     */
    @Override
    public final String toString() {
        switch (code) {
            case 0:
                return "Unknown";
            case 1:
                return "Addressing Mode Project Id";
            case 2:
                return "Addressing Mode Mobile App Id";
            default:
                return "Unknown Addressing Mode";
        }
    }

    private int code;
}
