package com.telmerex.mobile.sdk.file;

/**
 * Names where a message comes from; toString returns the label, which is lowercase "unknown" for
 * UNKNOWN and the constant name otherwise.
 */
public enum MessageSource {
    UNKNOWN("unknown"),
    MOB("MOB"),
    HOST("HOST");

    private String label;

    MessageSource(String label) {
        this.label = label;
    }

    public final String toString() {
        return this.label;
    }
}
