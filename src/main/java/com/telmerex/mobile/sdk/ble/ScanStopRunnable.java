/*
 * Runnable whose run method throws a NullPointerException on every call.
 */
package com.telmerex.mobile.sdk.ble;

class ScanStopRunnable implements Runnable {
    @Override
    public final void run() {
        throw new NullPointerException();
    }
}
