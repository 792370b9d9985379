package com.brivono.fs.trframework;

/**
 * A certificate name: its relative names in order.
 */
public final class DSASigner$dsaSha3_224 {
    public final DSASigner$dsa512[] configure;

    public DSASigner$dsaSha3_224(DSASigner$dsa512... names) {
        this.configure = names;
    }
}
