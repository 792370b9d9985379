/*
 * Runnable that, when run, calls stopScanning on the scanner it was built with.
 */
package com.brivono.fs.trframework;

public final class ScanResetTask implements Runnable {
    public final UUBluetoothScanner scanner;

    public ScanResetTask(UUBluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scanner.stopScanning();
    }
}
