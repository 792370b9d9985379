// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): the scan's trade-off.
package com.assaabloy.mobilekeys.api.ble;

public enum ScanMode {
    OPTIMIZE_PERFORMANCE
}
