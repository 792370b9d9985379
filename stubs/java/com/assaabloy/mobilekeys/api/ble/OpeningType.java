// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): how a door is opened,
// holding the phone at the reader (proximity) or walking up to it (seamless).
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningType {
    PROXIMITY, SEAMLESS
}
