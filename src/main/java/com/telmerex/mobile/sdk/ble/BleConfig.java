package com.telmerex.mobile.sdk.ble;

/**
 * @hide
 */
public final class BleConfig {
    static {
        InstanceHolder.ensureInstance();
    }

    /**
     * maxSize 10 is also read as the adapter state in debug mode.
     */
    public BleConfig(){
        super();
        this.maxSize = 10;
        this.enabled = true;
    }

    public final int maxSize;
    public final boolean enabled;

    /**
     * @hide
     */
    public interface BleConfigTag{
    }
}
