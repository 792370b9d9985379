// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): how far from a reader
// the scan reports it.
package com.assaabloy.mobilekeys.api.ble;

public enum RssiSensitivity {
    HIGH
}
