// Stand-in for the unserved ble.scan.core scan library: the base of the callbacks the scan engine
// hands each platform scan result to.
package ble.scan.core;

import android.bluetooth.le.ScanCallback;

public abstract class ScanCallbackBase extends ScanCallback {
}
