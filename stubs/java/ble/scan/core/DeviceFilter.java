// Stand-in for the unserved ble.scan.core scan library: a filter for scanned advertisements.
package ble.scan.core;

public interface DeviceFilter {
    /** Matches an advertisement record (byte[]) or another filter that selects the same devices. */
    boolean matches(Object candidate);
}
