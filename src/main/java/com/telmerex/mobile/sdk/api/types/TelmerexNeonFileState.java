/*
 * File lifecycle states, each holding an integer code that toString turns into a lower-case label.
 */
package com.telmerex.mobile.sdk.api.types;

public enum TelmerexNeonFileState {
    AVAILABLE(0),
    DEPLOY_IN_PROGRESS(1),
    DEPLOYED(2),
    REMOVE_IN_PROGRESS(3),
    REMOVED(4),
    REQUEST_ADD(5),
    REQUEST_REMOVE(6),
    REJECTED(7);

    /**
     * Each constant's code equals its ordinal, from AVAILABLE at 0 to REJECTED at 7.
     */
    private int mValue;

    TelmerexNeonFileState(int value) {
        mValue = value;
    }

    @Override
    public final String toString() {
        String result;
        switch (mValue) {
            case 0:
                result = "available";
                break;
            case 1:
                result = "deploy in progress";
                break;
            case 2:
                result = "deployed";
                break;
            case 3:
                result = "remove in progress";
                break;
            case 4:
                result = "removed";
                break;
            case 5:
                result = "request add";
                break;
            case 6:
                result = "request remove";
                break;
            case 7:
                result = "rejected";
                break;
            default:
                result = "unknown file status";
                break;
        }
        return result;
    }
}
