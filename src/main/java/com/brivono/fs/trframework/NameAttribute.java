package com.brivono.fs.trframework;

/**
 * One attribute of a certificate name: its type and value.
 */
public final class NameAttribute {
    public final String type;
    public final String value;

    public NameAttribute(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
