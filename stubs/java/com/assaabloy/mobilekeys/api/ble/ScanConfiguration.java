// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): what the scan looks for
// (lock service codes), how, and whom it reports to. The root opening trigger runs while scanning.
package com.assaabloy.mobilekeys.api.ble;

public final class ScanConfiguration {
    private final ReaderConnectionListener readerConnectionListener;
    private final RootOpeningTrigger rootOpeningTrigger = new RootOpeningTrigger();
    private int[] lockServiceCodes = new int[0];
    private ScanMode scanMode;
    private RssiSensitivity rssiSensitivity;
    private Object bluetoothModeObserver;

    private ScanConfiguration(ReaderConnectionListener readerConnectionListener) {
        this.readerConnectionListener = readerConnectionListener;
    }

    public ReaderConnectionListener getReaderConnectionListener() {
        return readerConnectionListener;
    }

    public RootOpeningTrigger getRootOpeningTrigger() {
        return rootOpeningTrigger;
    }

    public void setLockServiceCodes(int... lockServiceCodes) {
        this.lockServiceCodes = lockServiceCodes.clone();
    }

    public boolean handles(int lockServiceCode) {
        for (int code : lockServiceCodes) if (code == lockServiceCode) return true;
        return false;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void setRssiSensitivity(RssiSensitivity rssiSensitivity) {
        this.rssiSensitivity = rssiSensitivity;
    }

    public BluetoothMode bluetoothMode() {
        return BluetoothMode.CENTRAL;
    }

    /** Registers the observer of Bluetooth mode changes. */
    public void Ъ042A042AЪЪ042A042A(Object observer) {
        bluetoothModeObserver = observer;
    }

    /** Unregisters the observer of Bluetooth mode changes. */
    public void ЪЪЪ042AЪ042A042A() {
        bluetoothModeObserver = null;
    }

    public static final class RootOpeningTrigger {
        public boolean started;

        public boolean isStarted() {
            return started;
        }
    }

    public static final class Builder {
        private final ReaderConnectionListener readerConnectionListener;

        public Builder(ReaderConnectionListener readerConnectionListener) {
            this.readerConnectionListener = readerConnectionListener;
        }

        public ScanConfiguration build() {
            return new ScanConfiguration(readerConnectionListener);
        }
    }
}
