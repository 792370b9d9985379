package com.brivono.fs.trframework;

/**
 * One attribute of a certificate name: its type and value.
 */
public final class DSASigner$dsaSha3_256 {
    public final String configure;
    public final String value;

    public DSASigner$dsaSha3_256(String type, String value) {
        this.configure = type;
        this.value = value;
    }
}
