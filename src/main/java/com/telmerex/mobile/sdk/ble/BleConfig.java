package com.telmerex.mobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;

/**
 * @hide
 */
public final class BleConfig {
    static {
        InstanceHolder.ensureInstance();
    }

    /**
     * adapterState is read in place of the real adapter state in debug mode.
     */
    public BleConfig(){
        super();
        this.adapterState = BluetoothAdapter.STATE_OFF;
        this.enabled = true;
    }

    public final int adapterState;
    public final boolean enabled;

    /**
     * @hide
     */
    public interface BleConfigTag{
    }
}
