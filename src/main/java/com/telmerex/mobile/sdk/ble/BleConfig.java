package com.telmerex.mobile.sdk.ble;

/**
 * @hide
 */
public final class BleConfig {
    static {
        InstanceHolder.ensureInstance();
    }

    /**
     * adapterState (10) is read in place of the real adapter state in debug mode.
     */
    public BleConfig(){
        super();
        this.adapterState = 10;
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
