package com.telmerex.mobile.sdk.file;

/**
 * Four priority levels whose label, returned by both getLabel and toString, matches the constant's
 * name.
 */
public enum Priority {
    high("high"),
    medium("medium"),
    low("low"),
    ultralow("ultralow");

    private String label;

    Priority(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String toString() {
        return this.label;
    }
}
