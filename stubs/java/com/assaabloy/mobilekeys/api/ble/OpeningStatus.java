// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): how a reader session ended.
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningStatus {
    SUCCESS, OUT_OF_RANGE, BLUETOOTH_COMMUNICATION_FAILED, TIMED_OUT, REJECTED, BUSY, MOTION_NOT_SUPPORTED, TAP_NOT_SUPPORTED
}
