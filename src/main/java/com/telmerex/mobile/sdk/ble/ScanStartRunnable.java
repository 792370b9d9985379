/*
 * Runnable whose run method throws a NullPointerException on every call.
 */
package com.telmerex.mobile.sdk.ble;

class ScanStartRunnable implements Runnable {

    @Override
    public final void run() {
        throw new NullPointerException();
    }
}
