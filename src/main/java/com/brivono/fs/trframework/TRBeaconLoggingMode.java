package com.brivono.fs.trframework;

/**
 * Whether beacons seen while discovering are logged.
 */
public enum TRBeaconLoggingMode {
    Off,
    On
}
