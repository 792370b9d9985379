package com.telmerex.mobile.sdk.file;

/**
 * Names where a message goes; toString returns each constant's label, which is lowercase "unknown"
 * for UNKOWN.
 */
public enum MessageDestination {
    UNKOWN("unknown"),
    LCPROJ("LCPROJ"),
    LCMOB("LCMOB");

    private String label;

    MessageDestination(String label) {
        this.label = label;
    }

    public final String toString() {
        return this.label;
    }
}
