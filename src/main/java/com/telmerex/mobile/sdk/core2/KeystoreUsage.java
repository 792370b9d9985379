/*
 * Names two keystore uses, each with an integer code that toString switches on to give a readable
 * label; no accessor exposes the code.
 */
package com.telmerex.mobile.sdk.core2;

public enum KeystoreUsage {
    CORE(1),
    READER_PLUGIN(2),;

    private int code;

    KeystoreUsage(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        switch (this.code) {
            case 1:
                return "Keystore Usage for CORE";
            case 2:
                return "Keystore Usage for TELMEREX Reader Plugin";

            default:
                return "Unknown Keystore Usage";
        }
    }
}
