/*
 * Security category levels whose codes step by 256, from NONE at 256 to HW_PROTECTION at 1280.
 */
package com.telmerex.mobile.sdk.api.types;

public enum TelmerexMobileSdkSecurityCategory {
    NONE(256),
    NO_PROTECTION(512),
    SW_PROTECTION(768),
    OS_PROTECTION(1024),
    HW_PROTECTION(1280);

    private int mValue;

    TelmerexMobileSdkSecurityCategory(int value) {
        mValue = value;
    }

}
